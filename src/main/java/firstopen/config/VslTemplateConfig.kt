package firstopen.config

import app.systemconfig.LanguageConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig

/** A template config whose sections may be missing: reading a missing one throws. */
abstract class VslTemplateConfig {
    abstract val splashConfig: SplashConfig?
    abstract val languageConfig: LanguageConfig?
    abstract val onboardingConfig: OnboardingConfig?
    abstract val systemConfig: SystemConfig?

    fun languageConfig(): LanguageConfig = requireNotNull(languageConfig) { "No languageConfig" }
    fun onboardingConfig(): OnboardingConfig = requireNotNull(onboardingConfig) { "No onboardingConfig" }
}
