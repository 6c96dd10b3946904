/*
 * Chooses the ordered list of splash interstitial ad unit ids and wraps it with AdUnitFactory. The
 * choice depends on remote config flags and two onboarding preference keys. Any remote id string
 * left empty falls back to an entry in the SDK splash config's interstitialAd list.
 */
package app.splash

import ads.unit.AdUnitId
import app.sdk.FirstOpenSdk
import app.onboarding2.OnboardingPrefs
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.util.AdUnitFactory

internal object SplashAdUnits {
    fun getAdUnits(): AdUnitId {
        val isIsShowInterSplash = RemoteConfigHolder.config.isEnabled(TemplateRemoteConfig.SplashInterChangeKey)
        if (isIsShowInterSplash) {
            // With the flag on, the SDK list must hold exactly 5 ids or require throws
            // IllegalArgumentException; indexes 1 to 3 are read below.
            require(FirstOpenSdk.config.splashConfig.interstitialAd.size == 5) { "[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd" }
        }
        // True only when the flag is on, ARG_KEY_SHOW_LFO is true (default false) and
        // ARG_KEY_SHOW_ONBOARDING is false (default true), so a first run with neither key stored
        // takes the else branch.
        val showHighInter = isIsShowInterSplash && OnboardingPrefs.instance.run {
            prefs.getBoolean("ARG_KEY_SHOW_LFO", false) && !prefs.getBoolean("ARG_KEY_SHOW_ONBOARDING", true)
        }

        return if (showHighInter) {
            val oInterAdId = RemoteConfigHolder.config.run {
                // Example: flag on and SplashInterHighOIdKey empty gives [interstitialAd[3],
                // getSplashInterOId()]; flag off gives only [getSplashInterOId()].
                if (isEnabled(TemplateRemoteConfig.Show102SplOInterHighKey)) {
                    val oHighInterAdId =
                        getString(TemplateRemoteConfig.SplashInterHighOIdKey).ifEmpty {
                            FirstOpenSdk.config.splashConfig.interstitialAd[3]
                        }
                    listOf(oHighInterAdId, getSplashInterOId())
                }else{
                    listOf(getSplashInterOId())
                }
            }
            AdUnitFactory.createAdUnitConfig(*oInterAdId.toTypedArray())
        } else {
            // Collects up to three ids: optional high ids first, then the always-added normal id.
            val adUnits = mutableListOf<String>()
            RemoteConfigHolder.config.run {
                if (isIsShowInterSplash) {
                    if (isEnabled(TemplateRemoteConfig.Show102SplNInterHighKey)) {
                        adUnits.add(getSplashInterHighNId())
                    }
                    if (isEnabled(TemplateRemoteConfig.Show102SplNInterHigh1Key)) {
                        adUnits.add(
                            getString(TemplateRemoteConfig.SplashInterHigh1NIdKey).ifEmpty {
                                FirstOpenSdk.config.splashConfig.interstitialAd[1]
                            }
                        )
                    }

                } else {
                    if (isEnabled(TemplateRemoteConfig.Show102SplAInterHighKey)) {
                        adUnits.add(getSplashInterHighNId())
                    }
                }

                // An empty remote id falls back to index 2 when the High1 flag is on, otherwise
                // index 1, so it never repeats the index-1 fallback used by the High1 entry.
                // Example: change flag and both high flags on, all strings empty gives
                // [getSplashInterHighNId(), interstitialAd[1], interstitialAd[2]].
                adUnits.add(
                    getString(TemplateRemoteConfig.SplashInterNIdKey).ifEmpty {
                        if (TemplateRemoteConfig.isEnabled(
                                TemplateRemoteConfig.Show102SplNInterHigh1Key
                            )
                        ) {
                            FirstOpenSdk.config.splashConfig.interstitialAd[2]
                        } else {
                            FirstOpenSdk.config.splashConfig.interstitialAd[1]
                        }
                    }
                )
            }
            AdUnitFactory.createAdUnitConfig(*adUnits.toTypedArray())
        }

    }
}
