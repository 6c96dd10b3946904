/*
 * Holds template 2's configuration: the four sections it overrides from the config base, plus a
 * question section that only this template has.
 */
package app.config

import app.systemconfig.LanguageConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.QuestionConfig
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig

internal data class VslTemplate2Config(
    override val splashConfig: SplashConfig,
    override val languageConfig: LanguageConfig,
    override val onboardingConfig: OnboardingConfig,
    override val systemConfig: SystemConfig,
    val questionConfig: QuestionConfig
) : VslConfigBase()
