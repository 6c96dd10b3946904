/*
 * Shows the second language screen of the template-3 flow and chooses its native ad request. It
 * follows the language-1 logic with LFO2 keys and flags. It differs in two ways: the all-price
 * request comes from MelreVanConfigs, and completing the screen logs "complete_lfo2" and then
 * finishes the flow without calling prepareFlow.
 */
package com.elrino.firstopen.melrotia.language

import com.elrino.firstopen.core.ads.AdUnitId.AdUnitIdDouble
import ads.unit.AdUnitId.AdUnitIdSingle
import app.ads3.AdLoadRequest
import ads.fenrarix.AdManager
import analytics.AppHelper
import app.firstopen.language.BaseLanguageActivity
import app.nativeads3.MelreVanConfigs
import app.nativeads3.MelreVanUtils
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags

class VslTemplate3Language2Activity : BaseLanguageActivity() {
    override fun createNativeAdRequest(): AdLoadRequest? {
        // The request is built only when an LFO2 preload exists or the LFO2 native flag is on.
        // Otherwise the method returns null and no ad is requested.
        val nativeAdRequest = if (MelreVanUtils.hasLfo2Preload() ||
            FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeFlag)
        ) {
            // Use the 2-floor native request that is already preloaded, if any
            val adLoadRequest: AdLoadRequest? = when {
                // Floor keys are checked in a fixed order, MelreVanUtils first and then
                // AdManager. The first hit wins; no hit gives null.
                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                    MelreVanConfigs.lfo2Floor()
                }

                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                    MelreVanConfigs.lfo2Floor1()
                }

                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                    MelreVanConfigs.lfo2Floor2()
                }

                else -> {
                    when {
                        AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                            MelreVanConfigs.lfo2Floor()
                        }

                        AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                            MelreVanConfigs.lfo2Floor1()
                        }

                        AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                            MelreVanConfigs.lfo2Floor2()
                        }

                        else -> null
                    }
                }
            }

            // Here the all-price request comes from MelreVanConfigs, not from the splash language
            // config.
            val selectedConfig: AdLoadRequest = MelreVanConfigs.lfo2AllPrice()

            // Pair the floor ad unit with the all-price one when the flag is on or a floor is preloaded,
            // else keep a single ad unit
            AdLoadRequest(
                adUnitId = if (adLoadRequest != null) {
                    // Worked case: floor "_2" is found in AdManager and the flag is on, giving a
                    // double unit of that floor plus the lfo2AllPrice id. With the flag off, it
                    // gives the floor unit alone. Both casts throw if an ad unit is not single.
                    when {
                        FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeFlag) -> {
                            AdUnitIdDouble(
                                floor = (adLoadRequest.adUnitId as AdUnitIdSingle).adUnitId,
                                allPrice = (selectedConfig.adUnitId as AdUnitIdSingle).adUnitId
                            )
                        }

                        else -> adLoadRequest.adUnitId
                    }
                } else {
                    // Reached when no floor key is preloaded. A true hasLfo2Preload still pairs
                    // the base floor unit with the all-price unit.
                    if (MelreVanUtils.hasLfo2Preload()) {
                        AdUnitIdDouble(
                            floor = (MelreVanConfigs.lfo2Floor().adUnitId as AdUnitIdSingle).adUnitId,
                            allPrice = (selectedConfig.adUnitId as AdUnitIdSingle).adUnitId
                        )
                    } else {
                        // The flag alone admitted this branch, so only the all-price unit is
                        // requested, under the LFO2 all-price key.
                        selectedConfig.adUnitId
                    }
                },
                preloadKey = adLoadRequest?.preloadKey
                    ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                resId = adLoadRequest?.resId ?: selectedConfig.resId,
                forceReload = MelreVanUtils.hasLfo2Preload() || FlagsHolder.flags.isEnabled(
                    OnboardingRemoteFlags.ShowLfo2NativeFlag
                ),
            )
        } else {
            null
        }

        return nativeAdRequest
    }

    override fun onLanguageCompleted() {
        // If firebaseAnalytics is null, the event call is skipped and finishFlow still runs.
        AppHelper.firebaseAnalytics?.a(null, "complete_lfo2")
        AppHelper.finishFlow()
    }
}
