/*
 * Holds template 1's optional splash, language and onboarding configs. systemConfig is never null
 * and defaults to a new SystemConfig().
 */
package app.firstopen

import app.systemconfig.LanguageConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig
import firstopen.config.VslTemplateConfig

data class VslFOTemplate1Config(
    override val splashConfig: SplashConfig? = null,
    override val languageConfig: LanguageConfig? = null,
    override val onboardingConfig: OnboardingConfig? = null,
    override val systemConfig: SystemConfig = SystemConfig(),
) : VslTemplateConfig() {
}
