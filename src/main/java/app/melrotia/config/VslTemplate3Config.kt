/*
 * Template 3 setup, grouping the splash, language, onboarding, question and system configs.
 */
package app.melrotia.config

import app.systemconfig.LanguageConfig
import app.systemconfig.OnboardingConfig
import app.config4.QuestionConfig
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig

data class VslTemplate3Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    val questionConfig: QuestionConfig,
    override val systemConfig: SystemConfig,
) : BaseConfig() {
    @JvmName("languageConfigOf") fun getLanguageConfig() = languageConfig
    @JvmName("onboardingConfigOf") fun getOnboardingConfig() = onboardingConfig
    @JvmName("questionConfigOf") fun getQuestionConfig() = questionConfig
}
