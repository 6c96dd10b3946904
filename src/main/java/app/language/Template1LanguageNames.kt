package app.language

import android.content.Intent
import app.onboarding2.OnboardingPrefs
import app.vsl.language.VslLanguageModel
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity

/** A template-1 language screen's list and selection. */
typealias LanguageState<M> = LanguageViewModel.UiState

/** "LFO next" of template 1: marks the language screen shown, stores the picked code, then onboarding. */
fun LanguageActivity2.onNextAction() {
    onDataLoaded()
    OnboardingPrefs.getInstance().markLfoShown()
    OnboardingPrefs.getInstance().setSelectedLanguage((uiState.value.selected!! as VslLanguageModel).languageCode)
    startActivity(Intent(this, VslFOOnboardingActivity::class.java))
    finish()
}
