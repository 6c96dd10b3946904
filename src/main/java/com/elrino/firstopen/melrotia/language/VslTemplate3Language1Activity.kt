/*
 * Shows the first language screen of the template-3 onboarding flow. It also decides which native
 * ad request that screen loads and starts preloading ads for later screens. createNativeAdRequest
 * combines remote flags with preload checks in MelreVanUtils and AdManager to pick a floor
 * request, an all-price request, or both as a paired ad unit. onCreate starts the preloads
 * according to remote flags. onEventReceived and onLanguageCompleted each call
 * AppHelper.prepareFlow before leaving the screen.
 */
package com.elrino.firstopen.melrotia.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collect
import com.elrino.firstopen.core.ads.AdUnitId.AdUnitIdDouble
import ads.unit.AdUnitId.AdUnitIdSingle
import ads.unit.showPreloaded
import app.ads3.AdLoadRequest
import ads.fenrarix.AdManager
import app.util.AdUnitFactory
import analytics.AppHelper
import app.firstopen.language.BaseLanguageActivity
import languagebase.loadLanguageOb1
import languagebase.preloadLanguageNative
import languagemodel.LanguageItem
import app.nativeads3.MelreVanConfigs
import app.nativeads3.MelreVanUtils
import melrevan.NativeObRequests
import app.nativeads3.OnboardingAdLoader
import app.vsl.model.Vsl3LanguageModel
import app.melrotia.config.VslTemplate3Config
import vslthreeconfig.VslTemplate3Manager
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags

/**
 * The base class drives the screen and calls the overrides below; the overrides only decide ads
 * and where to go next.
 */
class VslTemplate3Language1Activity : BaseLanguageActivity() {
    override fun createNativeAdRequest(): AdLoadRequest? {
        // The local name covers both the preload check and the remote flag, so the ad path is
        // taken when either one holds.
        val hasLfo1Preload = MelreVanUtils.hasLfo1Preload() ||
            FlagsHolder.flags.isEnabled(
                OnboardingRemoteFlags.ShowLfo1NativeFlag
            )
        // When neither the preload nor the flag holds, the result is null, meaning no native ad
        // request for this screen.
        val nativeAdRequest = if (hasLfo1Preload) {
            // Use the 2-floor native request that is already preloaded, if any
            val adLoadRequest: AdLoadRequest? = when {
                // The three floor keys are checked in a fixed order, first through MelreVanUtils
                // and then through AdManager. The first hit picks the floor config; no hit gives
                // null.
                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> {
                    MelreVanConfigs.lfo1Floor()
                }

                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> {
                    MelreVanConfigs.lfo1Floor1()
                }

                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> {
                    MelreVanConfigs.lfo1Floor2()
                }

                else -> {
                    when {
                        AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") -> {
                            MelreVanConfigs.lfo1Floor()
                        }

                        AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") -> {
                            MelreVanConfigs.lfo1Floor1()
                        }

                        AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") -> {
                            MelreVanConfigs.lfo1Floor2()
                        }

                        else -> null
                    }
                }
            }

            // Holds the splash-stage language-1 settings, which supply the all-price ad unit and
            // the layout for the fallback request.
            val language1Config = VslTemplate3Manager.getConfig().splashConfig.language1Config

            // Only adUnitId and resId of this request are read below. nativeAdIds.first() throws
            // if the configured id list is empty.
            val selectedConfig = AdLoadRequest(
                AdUnitFactory.createAdUnitId(language1Config.nativeAdIds.first()),
                language1Config.resolveLayoutId(
                    FlagsHolder.flags.getLayoutNativeAdsLanguage1()
                ),
                null,
                true,
                "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
                FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeFlag)
            )

            // Pair the floor ad unit with the all-price one when the flag is on or a floor is preloaded,
            // else keep a single ad unit
            AdLoadRequest(
                adUnitId = if (adLoadRequest != null) {
                    // Worked case: floor key "_1" is preloaded and the flag is on, giving a double
                    // unit of that floor's id plus the all-price id. With the flag off, it gives
                    // the floor unit alone. Both casts require single ad units and throw
                    // otherwise.
                    val mAdUnitId = when {
                        FlagsHolder.flags.isEnabled(
                            OnboardingRemoteFlags.ShowLfo1NativeFlag
                        ) -> {
                            AdUnitIdDouble(
                                floor = (adLoadRequest.adUnitId as AdUnitIdSingle).adUnitId,
                                allPrice = (selectedConfig.adUnitId as AdUnitIdSingle).adUnitId
                            )
                        }

                        else -> adLoadRequest.adUnitId
                    }

                    mAdUnitId
                } else {
                    // Reached when no floor key is preloaded. A true hasLfo1Preload still gives a
                    // double unit, using the base floor config rather than a numbered one.
                    if (MelreVanUtils.hasLfo1Preload()) {
                        AdUnitIdDouble(
                            floor = (MelreVanConfigs.lfo1Floor().adUnitId as AdUnitIdSingle).adUnitId,
                            allPrice = (selectedConfig.adUnitId as AdUnitIdSingle).adUnitId
                        )
                    } else {
                        // With no floor found and no LFO1 preload, the flag alone led here, so
                        // only the all-price unit is requested.
                        selectedConfig.adUnitId
                    }
                },
                preloadKey = adLoadRequest?.preloadKey
                    ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
                resId = adLoadRequest?.resId ?: selectedConfig.resId,
                forceReload = MelreVanUtils.hasLfo1Preload()
                    || FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeFlag),
            )
        } else {
            // The preload key falls back to the all-price key, and the layout falls back to the
            // splash config's layout, whenever no floor request was found.
            null
        }

        return nativeAdRequest
    }

    override fun onEventReceived(item: LanguageItem) {
        // The cast throws for any LanguageItem that is not a Vsl3LanguageModel.
        val vslLanguage = (item as Vsl3LanguageModel)
        // When the duplicate-language flag is off, a selection event does not navigate anywhere.
        if (FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.EnableLanguageDupFlag)) {
            AppHelper.prepareFlow()
            navigateTo(VslTemplate3Language2Activity::class.java)
        }
    }

    override fun onLanguageCompleted() {
        // prepareFlow runs before finishFlow, matching the order used before navigating in
        // onEventReceived.
        AppHelper.prepareFlow()
        AppHelper.finishFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collects adStateFlow for as long as lifecycleScope lives, keeping only states that carry
        // an ad.
        lifecycleScope.launch {
            adStateFlow.filter {
                it.ad != null
            }.collect()
        }

        // The language-2 native ad is preloaded only when the second language screen can be
        // reached, which is the same flag onEventReceived checks.
        if (FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.EnableLanguageDupFlag)) {
            lifecycleScope.launch {
                preloadLanguageNative(this@VslTemplate3Language1Activity)
            }
        }


        // Preload onboarding 1
        if (!OnboardingAdLoader.isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            && !OnboardingAdLoader.isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
            && !OnboardingAdLoader.isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
        ) {
            // The onboarding-1 load runs on the IO dispatcher and only when none of the three OB1
            // floor keys is already preloaded in OnboardingAdLoader.
            lifecycleScope.launch(Dispatchers.IO) {
                loadLanguageOb1(this@VslTemplate3Language1Activity)
            }
        }

        // Preload full-screen onboarding native
        if (FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowOnb3NativeHighFlag)) {
            // Uses the full-screen 2-floor key so that a later onboarding screen can find the ad
            // under that key.
            AdManager.getInstance().showPreloaded(
                this@VslTemplate3Language1Activity,
                NativeObRequests.buildOb3AdRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            )
        }

        // The question-1 ad is loaded only when both the question screen and its native ad are
        // enabled. The cast throws if the manager's config is not a VslTemplate3Config.
        if (FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowQuestionScreenFlag)
            && FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowQes1NativeFlag)
        ) {
            AdManager.getInstance().load(
                (VslTemplate3Manager.getConfig() as VslTemplate3Config).buildQuestion1Ad()
            )
        }
    }
}
