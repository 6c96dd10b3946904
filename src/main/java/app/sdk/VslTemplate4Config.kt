/*
 * Typed template config holding the splash, language and onboarding settings, whose constructor
 * rejects any setup that fails the fixed ad unit and layout counts checked in init. Failed checks
 * throw IllegalArgumentException, or NoSuchElementException when no OnboardingContent item exists,
 * so an invalid config fails as soon as it is built. equals, hashCode and toString cover the three
 * constructor values plus systemConfig.
 */
package app.sdk

import app.systemconfig.LanguageConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingContent
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig
import firstopen.config.FirstOpenConfig

class VslTemplate4Config(
    @JvmField val splashConfig: SplashConfig,
    @JvmField val languageConfig: LanguageConfig,
    @JvmField val onboardingConfig: OnboardingConfig,
) : FirstOpenConfig() {
    /**
     * A fresh default SystemConfig for each instance; it still takes part in equals, hashCode and
     * toString.
     */
    override val systemConfig: SystemConfig = SystemConfig()

    init {
        // Each language native slot needs exactly four ad unit ids; three or five both fail.
        require(languageConfig.nativeAd1.nativeAdIds.size == 4) {
            "[LanguageConfig] Please ensure to provide a total of 4 ad units for native 1"
        }
        require(languageConfig.nativeAd2.nativeAdIds.size == 4) {
            "[LanguageConfig] Please ensure to provide a total of 4 ad units for native 2"
        }
        // Only the first OnboardingContent item is checked; first throws NoSuchElementException if
        // the list has none.
        val onboarding1 = onboardingConfig.listOnboarding.first {
            it is OnboardingContent
        } as OnboardingContent

        require(onboarding1.nativeAd.nativeAdIds.size == 4) {
            "[OnboardingConfig] Please ensure to provide a total of 4 ad units for Onboarding 1"
        }
        require(onboarding1.layoutSegments.size == 4) {
            "[OnboardingConfig] Please ensure to provide a total of 4 layouts for layoutSegments param at Onboarding 1"
        }
        // Gives a readable message when no full-screen item exists, so the first call below cannot
        // throw.
        requireNotNull(onboardingConfig.listOnboarding.firstOrNull {
            it is OnboardingAdFullScreen
        }) {
            "[OnboardingConfig] Missing FullScreen Onboarding"
        }

        require(onboardingConfig.listOnboarding.first {
            it is OnboardingAdFullScreen
        }.nativeAdConfig.nativeAdIds.size == 4) {
            "[OnboardingConfig] Please ensure to provide a total of 4 ad units for fullscreen"
        }
    }

    override fun getLanguageConfig(): LanguageConfig = languageConfig

    override fun getOnboardingConfig(): OnboardingConfig = onboardingConfig

    override fun getSplashConfig(): SplashConfig = splashConfig

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VslTemplate4Config) return false
        if (splashConfig != other.splashConfig) return false
        if (languageConfig != other.languageConfig) return false
        if (onboardingConfig != other.onboardingConfig) return false
        if (systemConfig != other.systemConfig) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields compared in equals with the usual 31 multiplier, so equal
        // configs always get equal hashes.
        var result = splashConfig.hashCode()
        result = result * 31 + languageConfig.hashCode()
        result = result * 31 + onboardingConfig.hashCode()
        return result * 31 + systemConfig.hashCode()
    }

    override fun toString(): String =
        "VslTemplate4Config(splashConfig=" + splashConfig + ", languageConfig=" + languageConfig +
            ", onboardingConfig=" + onboardingConfig + ", systemConfig=" + systemConfig + ")"
}
