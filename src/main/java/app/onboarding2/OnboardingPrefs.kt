/*
 * Singleton preference store that combines stored flags with remote config booleans to decide
 * whether the LFO and onboarding screens appear, and wraps the stored language choice.
 */
package app.onboarding2

import app.prefs3.PreferenceStore
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig

class OnboardingPrefs : PreferenceStore() {

    companion object SingletonHolder {
        @Volatile private var INSTANCE: OnboardingPrefs? = null

        /**
         * Only the first callers take the lock, and the second null check inside it stops a second
         * object from being built.
         */
        fun getInstance() = INSTANCE ?: synchronized(this) {
            INSTANCE ?: OnboardingPrefs().also { INSTANCE = it }
        }

        /**
         * The rename keeps this getter from having the same JVM signature as getInstance() above.
         */
        @get:JvmName("instanceProperty")
        val instance: OnboardingPrefs get() = getInstance()

        val holder get() = this
    }

    /**
     * Returns false only when ARG_KEY_SHOW_LFO is set and either onboarding is already off or
     * PassLfoCriteriaKey is on. For example, LFO true, onboarding true and remote false give true.
     */
    fun shouldShowLfo(): Boolean {
        if (prefs.getBoolean("ARG_KEY_SHOW_LFO", false)) {
            if (!prefs.getBoolean("ARG_KEY_SHOW_ONBOARDING", true)) {
                return false
            }
            if (RemoteConfigHolder.config.getBoolean(key = TemplateRemoteConfig.PassLfoCriteriaKey)) {
                return false
            }
        }
        return true
    }

    /**
     * True only if onboarding is still pending (the default is true) and at least one of the four
     * remote screen flags is on. All four off gives false.
     */
    fun shouldShowOnboarding(): Boolean {
        if (prefs.getBoolean("ARG_KEY_SHOW_ONBOARDING", true)) {
            RemoteConfigHolder.config.apply {
                if (getBoolean(key = TemplateRemoteConfig.EnableOnb1ScreenKey)) {
                    return true
                }
                if (getBoolean(key = TemplateRemoteConfig.EnableOnb2ScreenKey)) {
                    return true
                }
                if (getBoolean(key = TemplateRemoteConfig.EnableOnb3ScreenKey)) {
                    return true
                }
                if (getBoolean(key = TemplateRemoteConfig.EnableOnb4ScreenKey)) {
                    return true
                }
                return false
            }
        }
        return false
    }

    /** The language the user picked on the first-open language screen. */
    var selectedLanguage: String
        @JvmName("selectedLanguage") get() = getSelectedLanguage()
        @JvmName("selectedLanguage") set(value) = setSelectedLanguage(value)

    /** Before the hand-over after onboarding: onboarding is done. */
    fun prepareFlow() = markOnboardingDone()
}
