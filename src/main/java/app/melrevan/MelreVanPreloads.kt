package app.melrevan

import app.ads3.AdLoadRequest
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import app.util.AdUnitFactory

/**
 * LFO1 requests read nativeAdConfig at call time. nativeAdIds needs at least three entries,
 * because the floor builders index 0 to 2 and first() throws on an empty list.
 */
fun buildLfo1AllPriceConfig(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig
    val prefs = RemoteConfigHolder.config
    // first() is the same id as index 0 in the 2FLOOR request, so the two differ only in key and
    // enabling flag.
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds.first()),
        layoutId = nativeConfig.resolveLayoutId(prefs.layoutNativeAdsLanguage1),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeKey),
    )
}

/**
 * configForKey maps this persistentKey back to this builder, so renaming it here needs the same
 * change there.
 */
fun buildLfo1SecondFloorConfig(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds[0]),
        layoutId = nativeConfig.resolveLayoutId(prefs.layoutNativeAdsLanguage1),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHighKey),
    )
}

fun buildLfo1SecondFloor1Config(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds[1]),
        layoutId = nativeConfig.resolveLayoutId(prefs.layoutNativeAdsLanguage1),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHigh1Key),
    )
}

fun buildLfo1SecondFloor2Config(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds[2]),
        layoutId = nativeConfig.resolveLayoutId(prefs.layoutNativeAdsLanguage1),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHigh2Key),
    )
}

/**
 * Keys must match the persistentKey strings exactly, and any other key yields the LFO1 all-price
 * request.
 */
fun configForKey(key: String): AdLoadRequest = when (key) {
    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR" -> buildLfo1SecondFloorConfig()
    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1" -> buildLfo1SecondFloor1Config()
    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2" -> buildLfo1SecondFloor2Config()
    else -> buildLfo1AllPriceConfig()
}

/**
 * LFO2 requests use nativeAdConfig2. The all-price one takes index 3, so that list needs at least
 * four entries.
 */
fun buildLfo2AllPriceConfig(): AdLoadRequest {
    val nativeConfig2 = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[3]),
        layoutId = nativeConfig2.resolveLayoutId(prefs.layoutNativeAdsLanguage2),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeKey),
    )
}

/**
 * configForKey maps no LFO2 key, and MelreVanUtils calls these builders directly.
 */
fun buildLfo2SecondFloorConfig(): AdLoadRequest {
    val nativeConfig2 = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[0]),
        layoutId = nativeConfig2.resolveLayoutId(prefs.layoutNativeAdsLanguage2),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHighKey),
    )
}

fun buildLfo2SecondFloor1Config(): AdLoadRequest {
    val nativeConfig2 = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[1]),
        layoutId = nativeConfig2.resolveLayoutId(prefs.layoutNativeAdsLanguage2),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHigh1Key),
    )
}

fun buildLfo2SecondFloor2Config(): AdLoadRequest {
    val nativeConfig2 = FirstOpenSdk.getAdsConfig().systemConfig.nativeAdConfig2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        adUnit = AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[2]),
        layoutId = nativeConfig2.resolveLayoutId(prefs.layoutNativeAdsLanguage2),
        persistent = true,
        persistentKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
        enabled = prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHigh2Key),
    )
}
