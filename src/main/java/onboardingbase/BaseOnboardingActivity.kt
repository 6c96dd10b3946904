package onboardingbase

import app.prefs3.PreferenceStore
import base.OnboardingBaseActivity

/** Template 1's name for the onboarding base: its store is [getNavigator], its end [finishOnboarding]. */
abstract class BaseOnboardingActivity : OnboardingBaseActivity() {
    abstract fun getNavigator(): PreferenceStore
    abstract fun finishOnboarding()

    override val preferenceStore: PreferenceStore get() = getNavigator()
    override fun onFinished() = finishOnboarding()
}
