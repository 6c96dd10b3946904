/*
 * Language screen that chooses which native ad to request and logs view and completion analytics.
 * buildNativeAdConfig returns null unless the hasLfo2Ads check or the remote config flag is on.
 * Otherwise it takes the first preloaded second-floor config, checking the MelreVanUtils keys
 * before the AdManager keys, and pairs its ad unit with the all-price unit where the rules allow.
 * onCreate logs the view, and onLanguagesLoaded logs completion with the time since the activity
 * object was created.
 */
package app.lfo2

import android.os.Bundle
import tracking.AnalyticsHolder as Analytics
import androidx.core.os.bundleOf
import app.ads3.AdLoadRequest
import app.melrevan.MelreVanPreloads
import app.melrevan.MelreVanUtils
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import ads.fenrarix.AdManager
import ads.unit.AdUnitId
import language.LanguageActivity2

open class Lfo2Activity : LanguageActivity2() {

    private val logTag = "VslTemplate4Language2BaseActivity"
    /**
     * Set when the object is constructed, so engagement_time also counts the time before onCreate.
     */
    private val startTimeMillis: Long = System.currentTimeMillis()

    final override fun buildNativeAdConfig(): AdLoadRequest? {
        val isFirebaseShow =
            MelreVanUtils.hasLfo2Ads() || RemoteConfigHolder.config.getBoolean(
                TemplateRemoteConfig.Show202Lfo2NNativeKey
            )
        if (isFirebaseShow) {
            var presetNativeConfig: AdLoadRequest? = null

            // Checked in this order, and the first preloaded key wins, so 2FLOOR takes priority
            // over 2FLOOR_1 and 2FLOOR_2.
            val haveSecondFloor = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
            val haveSecondFloor1 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
            val haveSecondFloor2 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"

            if (MelreVanUtils.isPreloaded(haveSecondFloor)) {
                presetNativeConfig = MelreVanPreloads.buildLfo2SecondFloorConfig()
            } else if (MelreVanUtils.isPreloaded(haveSecondFloor1)) {
                presetNativeConfig = MelreVanPreloads.buildLfo2SecondFloor1Config()
            } else if (MelreVanUtils.isPreloaded(haveSecondFloor2)) {
                presetNativeConfig = MelreVanPreloads.buildLfo2SecondFloor2Config()
            } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")) {
                presetNativeConfig = MelreVanPreloads.buildLfo2SecondFloorConfig()
            } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")) {
                presetNativeConfig = MelreVanPreloads.buildLfo2SecondFloor1Config()
            } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")) {
                presetNativeConfig = MelreVanPreloads.buildLfo2SecondFloor2Config()
            }

            val allPriceConfig = MelreVanPreloads.buildLfo2AllPriceConfig()
            // The all-price unit is the default and is used alone when no preset is found and
            // hasLfo2Ads is false.
            var adUnitId: AdUnitId = allPriceConfig.adUnitId

            if (presetNativeConfig != null) {
                val showLFO =
                    RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.Show202Lfo2NNativeKey)
                // With the flag on, the result puts the preset unit first and the all-price unit
                // second. With the flag off, only hasLfo2Ads held, so the preset unit is used
                // alone. Both casts throw ClassCastException unless the units are AdUnitIdSingle.
                adUnitId =
                    if (showLFO) (presetNativeConfig.adUnitId as AdUnitId.AdUnitIdSingle).let {
                        AdUnitId.AdUnitIdDouble(
                            it.adUnitId, (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                        )
                    } else presetNativeConfig.adUnitId
            } else if (MelreVanUtils.hasLfo2Ads()) {
                // If no preset is preloaded but hasLfo2Ads holds, the second-floor unit is paired
                // with the all-price unit in the same order.
                adUnitId = AdUnitId.AdUnitIdDouble(
                    (MelreVanPreloads.buildLfo2SecondFloorConfig().adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            }

            // The preset supplies the preload key and request count when present. Otherwise the
            // all-price key and the all-price count are used.
            val preloadKey = presetNativeConfig?.preloadKey
                ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE"
            val requestCount = presetNativeConfig?.requestCount ?: allPriceConfig.requestCount

            return AdLoadRequest(
                adUnitId,
                requestCount,
                preloadKey,
                MelreVanUtils.hasLfo2Ads() || RemoteConfigHolder.config.getBoolean(
                    TemplateRemoteConfig.Show202Lfo2NNativeKey
                )
            )
        }
        return null;
    }

    final override fun onLanguagesLoaded() {
        Analytics.firebaseAnalytics?.logEvent("complete_lfo2", null)

        // Example: created at 10000 ms and languages loaded at 13500 ms gives an engagement_time
        // of 3500.
        val totalActiveTime: Long = System.currentTimeMillis() - startTimeMillis
        val paramsNeedLogAnalytics =
            bundleOf(Pair("engagement_time", totalActiveTime))
        Analytics.firebaseAnalytics?.logEvent("lfo2_complete", paramsNeedLogAnalytics)
    }

    /**
     * Subclasses can change only the tag in the onCreate log line, because onCreate itself is
     * final.
     */
    open fun getLogTag(): String {
        return logTag
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirstOpenSdk.log("${getLogTag()} is showing")
        Analytics.firebaseAnalytics?.logEvent("lfo2_view", null)
    }
}
