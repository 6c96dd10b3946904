/*
 * Activity for the first language screen. It picks a native ad request from whichever LFO1 preload
 * keys report ready, logs view and completion events, and on selection opens one of four
 * second-language screens chosen by LFO2 preload state. In onCreate it starts ad preloads for
 * later screens, each gated by remote config flags. startTimeMillis is fixed when the instance is
 * constructed, and both completion events measure engagement time from it.
 */
package app.ads.preload2

import android.os.Bundle
import ads.fenrarix.AdManager
import ads.unit.AdUnitId
import androidx.core.os.bundleOf
import app.ads.preload.AdPreloadHelper
import app.ads3.AdLoadRequest
import app.model.ParcelableIdentifier
import app.melrevan.MelreVanPreloads
import app.melrevan.MelreVanUtils
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import app.template4.VslTemplate4LanguageModel
import app.util.AdUnitListUtils
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language21Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language22Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language23Activity
import com.elrino.firstopen.vsltemplate4.language.language2.VslTemplate4Language24Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import language.LanguageActivity2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import tracking.AnalyticsHolder

open class Language1BaseActivity : LanguageActivity2() {
    /**
     * Returned by getScreenName unless a subclass overrides it, and used only in the onCreate log
     * line.
     */
    private val screenName: String =
        "VslTemplate4Language1BaseActivity"
    private val startTimeMillis: Long = System.currentTimeMillis()

    final override fun buildNativeAdConfig(): AdLoadRequest? {
        // No request is built unless LFO1 ads exist or the Show201 flag is on.
        if (!MelreVanUtils.hasLfo1Ads() && !RemoteConfigHolder.config.getBoolean2(
                TemplateRemoteConfig.Show201Lfo1NNativeKey
            )
        )
            return null

        // The first match wins. Keys seen by MelreVanUtils are checked before the same keys in
        // AdManager, in the order 2FLOOR, then _1, then _2.
        val secondFloorConfig = if (MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR")) {
            MelreVanPreloads.buildLfo1SecondFloorConfig()
        } else if (MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")) {
            MelreVanPreloads.buildLfo1SecondFloor1Config()
        } else if (MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")) {
            MelreVanPreloads.buildLfo1SecondFloor2Config()
        } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR")) {
            MelreVanPreloads.buildLfo1SecondFloorConfig()
        } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")) {
            MelreVanPreloads.buildLfo1SecondFloor1Config()
        } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")) {
            MelreVanPreloads.buildLfo1SecondFloor2Config()
        } else {
            null
        }

        val allPriceConfig = MelreVanPreloads.buildLfo1AllPriceConfig()
        var adUnitId: AdUnitId = allPriceConfig.adUnitId
        // Cases: a second-floor hit with Show201 on pairs its unit with the all-price unit;
        // without Show201 it uses the second-floor unit alone. No hit but LFO1 ads pairs the plain
        // 2FLOOR unit with all-price. Otherwise the all-price unit is used unchanged.
        if (secondFloorConfig != null) {
            if (RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeKey)) {
                adUnitId = AdUnitId.AdUnitIdDouble(
                    (secondFloorConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else {
                adUnitId = secondFloorConfig.adUnitId
            }
        } else if (MelreVanUtils.hasLfo1Ads()) {
            // Example: no second-floor key ready but hasLfo1Ads() is true, so the id becomes a
            // double of the 2FLOOR unit and the all-price unit.
            adUnitId = AdUnitId.AdUnitIdDouble(
                (MelreVanPreloads.buildLfo1SecondFloorConfig().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        }

        // Request count and preload key fall back to the all-price values when no second-floor key
        // matched. The last argument repeats the guard's condition.
        return AdLoadRequest(
            adUnitId,
            secondFloorConfig?.requestCount ?: allPriceConfig.requestCount,
            secondFloorConfig?.preloadKey ?: "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
            MelreVanUtils.hasLfo1Ads()
                    || RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeKey)
        )
    }

    /**
     * Does nothing unless EnableLanguageDupKey is on.
     */
    final override fun onLanguageSelected(languageModel: ParcelableIdentifier) {
        // Throws ClassCastException for any other ParcelableIdentifier type; the smart cast is not
        // used afterwards.
        languageModel as VslTemplate4LanguageModel
        if (RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.EnableLanguageDupKey)) {
            // Milliseconds since this instance was created. Example: created at 1000 and selected
            // at 4500 gives 3500.
            val engagementTime = System.currentTimeMillis() - startTimeMillis

            AnalyticsHolder.firebaseAnalytics?.logEvent(
                "lfo1_complete",
                bundleOf(Pair("engagement_time", engagementTime))
            )

            // Only MelreVanUtils preloads are checked here. Each key has a matching screen, and
            // 24 is used when none is found.
            val intent = when {
                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> VslTemplate4Language21Activity::class.java
                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> VslTemplate4Language22Activity::class.java
                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> VslTemplate4Language23Activity::class.java
                else -> VslTemplate4Language24Activity::class.java
            }
            navigateTo(intent)
        }
    }

    /**
     * Logs the same lfo1_complete event as a selection, measured from the same start time.
     */
    final override fun onLanguagesLoaded() {
        val engagementTime = System.currentTimeMillis() - startTimeMillis

        AnalyticsHolder.firebaseAnalytics?.logEvent(
            "lfo1_complete",
            bundleOf(Pair("engagement_time", engagementTime))
        )
    }

    /**
     * Open so subclasses can change the name written to the SDK log in onCreate.
     */
    open fun getScreenName(): String {
        return screenName
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity's setup runs before any logging or preloading.
        super.onCreate(savedInstanceState)
        FirstOpenSdk.log("${getScreenName()} is showing")

        AnalyticsHolder.firebaseAnalytics?.logEvent("lfo1_view", null)

        // Collect language states that carry a selected item
        lifecycleScope.launch {
            // Only states with a non-null selected item reach the observer.
            languageState.filter {
                it.selected != null
            }.collect()
        }

        val config = RemoteConfigHolder.config

        // Preload LFO2
        if (config.getBoolean2(TemplateRemoteConfig.EnableLanguageDupKey)) {
            // Runs on lifecycleScope's default main dispatcher and is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                MelreVanUtils.preloadNativeDupAtLFO1(this@Language1BaseActivity)
            }
        }

        // Preload ONB1
        if (!AdPreloadHelper.hasOb1FloorPreload() && config.getBoolean2(TemplateRemoteConfig.EnableOnb1ScreenKey)) {
            lifecycleScope.launch(Dispatchers.Main) {
                AdPreloadHelper.preloadNativeObWithKeys(
                    this@Language1BaseActivity,
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
                    "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
                )
            }
        }

        // Preload ONB3
        if (config.getBoolean2(TemplateRemoteConfig.EnableOnb3ScreenKey)) {
            // Full-screen work happens only when full-screen native is enabled and nothing is
            // preloaded for it yet.
            if (AdPreloadHelper.isFullScreenNativeEnabled() && !AdPreloadHelper.hasFullScreenPreload()) {
                // With ONB2 on, the 2FLOOR ad goes to showFullScreenNativeAd only when the Show303
                // high flag is set. Otherwise nothing happens.
                if (config.getBoolean2(TemplateRemoteConfig.EnableOnb2ScreenKey)) {
                    if (config.getBoolean2(TemplateRemoteConfig.Show303Onb3NNativeHighKey)) {
                        AdPreloadHelper.showFullScreenNativeAd(
                            this,
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                        )
                    }
                } else {
                    // With ONB2 off, both full-screen 2FLOOR keys are preloaded together in a
                    // main-thread coroutine.
                    lifecycleScope.launch(Dispatchers.Main) {
                        AdPreloadHelper.preloadNativeOb3DoubleIds(
                            this@Language1BaseActivity,
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                        )
                    }
                }
            }
        }
    }
}
