package preload

import app.ads3.AdLoadRequest
import app.config.ConfigBase
import app.util.AdUnitFactory

// The second language screen's native requests: its floor ids (0..2) and its all-price id (the last).
private fun lfo2(index: Int?, preloadKey: String): AdLoadRequest {
    val ad = ConfigBase.getConfig().languageConfig().nativeAd2
    return AdLoadRequest(AdUnitFactory.createAdUnitConfig(ad.nativeAdIds[index ?: ad.nativeAdIds.lastIndex]), ad.layoutId, preloadKey, true)
}

fun createLfo2FloorPreload() = lfo2(0, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
fun createLfo2Floor1Preload() = lfo2(1, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
fun createLfo2Floor2Preload() = lfo2(2, "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
fun createLfoAllPricePreload() = lfo2(null, "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE")
