/*
 * Builds the next-button listener for a language screen. It runs the screen's pre-content hook and
 * records in onboarding prefs that this screen was shown, along with the chosen language code. It
 * then opens the question or onboarding screen, depending on a remote config flag, and finishes
 * the language screen.
 */
package app.language.ui2

import android.content.Intent
import android.view.View
import app.config.remote.FirstOpenConfigHolder
import app.config.remote.FirstOpenTemplateConfig
import app.config.remote.instance
import app.template2.VslTemplate2LanguageModel
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question1Activity
import app.onboarding2.OnboardingPrefs as Singleton

fun nextButtonClickListener(
        route: BaseLanguageActivity,
    ) = View.OnClickListener {
        route.onBeforeContent()
        Singleton.holder.instance.markLfoShown()
        // Throws if nothing is selected; the button is enabled only while a selection exists.
        Singleton.holder.instance.selectedLanguage = (route.uiState.value.selected!! as VslTemplate2LanguageModel).languageCode
        route.startActivity(
            if (FirstOpenConfigHolder.firstOpenConfig.getBoolean2(FirstOpenTemplateConfig.ShowQuestionScreen.instance)) {
                Intent(route, VslTemplate2Question1Activity::class.java)
            } else {
                Intent(route, VslTemplate2OnboardingActivity::class.java)
            },
        )
        route.finish()
    }
