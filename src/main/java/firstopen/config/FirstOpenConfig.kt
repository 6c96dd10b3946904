/*
 * Every section is declared non-null, so a subclass must provide the system config and each
 * screen's config. Callers can read them without null checks.
 */
package firstopen.config

import app.systemconfig.LanguageConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig

/** A first-open template's configuration: splash, language and onboarding screens. */
abstract class FirstOpenConfig {
    abstract val systemConfig: SystemConfig
    abstract fun getSplashConfig(): SplashConfig
    abstract fun getLanguageConfig(): LanguageConfig
    abstract fun getOnboardingConfig(): OnboardingConfig
}
