/*
 * Builds the preload request for the second language screen's native ad from remote flags and
 * whatever ads are already loaded. A floor preload is chosen by checking three keys, first in
 * LfoPreloader's cache and then in AdManager's preloaded state. It can be paired with the
 * all-price unit as high and low priority. When no floor ad is ready, the request falls back to
 * the plain floor unit paired with all-price, or to all-price alone. onBeforeContent only logs an
 * analytics event.
 */
package com.elrino.firstopen.vsltemplate2.language

import ads.unit.AdUnitId
import app.ads3.layoutResId
import languagebase.AbsTemplate2LanguageActivity
import app.template2.VslTemplate2LanguageModel
import ads.fenrarix.AdManager
import app.fenrarix.LfoPreloader
import preload.createLfo2Floor1Preload
import preload.createLfo2Floor2Preload
import preload.createLfo2FloorPreload
import preload.createLfoAllPricePreload
import remoteconfig.FirebaseFirstOpenConfig
import remoteconfig.RemoteConfigKey
import app.ads3.AdLoadRequest
import tracking.AnalyticsHolder

class VslTemplate2Language2Activity : AbsTemplate2LanguageActivity<VslTemplate2LanguageModel>() {

    override fun createPreloadConfig(): AdLoadRequest? {
        // Null means no preload; a request is built only if a two-floor LFO ad or ShowMelreVan2
        // is enabled.
        val hasLoadedLfoForTemplate2 = LfoPreloader.isAnyLfoTwoFloorEnabled() ||
            FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowMelreVan2)
        return if (hasLoadedLfoForTemplate2) {
            val createPreloadConfig = when {
                // Each LfoPreloader check runs before any AdManager check, and the first match
                // wins: if key _1 is cached in LfoPreloader while the plain key is only preloaded
                // in AdManager, Floor1 is chosen.
                LfoPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR") -> {
                    createLfo2FloorPreload()
                }

                LfoPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1") -> {
                    createLfo2Floor1Preload()
                }

                LfoPreloader.hasCachedAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") -> {
                    createLfo2Floor2Preload()
                }

                // Fallback to AdManager's preloaded state, checking the same three keys in the
                // same order.
                AdManager.getInstance().isPreloaded(
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
                ) -> {
                    createLfo2FloorPreload()
                }

                AdManager.getInstance().isPreloaded(
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
                ) -> {
                    createLfo2Floor1Preload()
                }

                AdManager.getInstance().isPreloaded(
                    "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2"
                ) -> {
                    createLfo2Floor2Preload()
                }

                else -> null
            }
            // Built on every call because the all-price unit is the low-priority half or the only
            // unit, and its layout and key are the fallbacks.
            val allPricePreload = createLfoAllPricePreload()
            val allPriceAdUnit = allPricePreload.adUnitId
            // A floor match plus ShowMelreVan2 requests floor and all-price units together. The
            // casts require both to be single units, else ClassCastException.
            val adConfig = if (createPreloadConfig != null) {
                val floorAdUnit = createPreloadConfig.adUnitId
                if (FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowMelreVan2)) {
                    AdUnitId.AdUnitIdDouble(
                        highPriority = (floorAdUnit as AdUnitId.AdUnitIdSingle).adUnitId,
                        lowPriority = (allPriceAdUnit as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else floorAdUnit
            } else if (LfoPreloader.isAnyLfoTwoFloorEnabled()) {
                createLfo2FloorPreload().adUnitId.let { floorAdUnit ->
                    AdUnitId.AdUnitIdDouble(
                        highPriority = (floorAdUnit as AdUnitId.AdUnitIdSingle).adUnitId,
                        lowPriority = (allPriceAdUnit as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                }
            } else {
                // Reached only through ShowMelreVan2, so the all-price unit is used alone.
                allPriceAdUnit
            }
            // Layout and key come from the matched floor preload, else from all-price; with no
            // match the key is "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE". The last argument repeats the
            // condition that entered this branch, so it is true unless those values change between
            // the two reads.
            AdLoadRequest(
                adConfig,
                createPreloadConfig?.layoutResId ?: allPricePreload.layoutResId,
                createPreloadConfig?.preloadKey
                    ?: "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
                LfoPreloader.isAnyLfoTwoFloorEnabled() || FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowMelreVan2)
            )
        } else {
            null
        }
    }

    override fun onBeforeContent() {
        // Logged on every display of this screen, before its content is shown.
        AnalyticsHolder.firebaseAnalytics?.logEvent("complete_lfo2", null)
    }
}
