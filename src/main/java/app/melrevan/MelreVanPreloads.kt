/*
 * Builds the native-ad load requests for the language config's nativeAd1 and nativeAd2 entries,
 * with one builder per preload key string. Each builder reads FirstOpenSdk config and
 * RemoteConfigHolder on every call. It takes one id from nativeAdIds by a fixed index and resolves
 * the layout from a remote layout value. It then pairs these with its key and a remote boolean.
 * configForKey turns an LFO1 key string back into its request, and MelreVanUtils shows and chains
 * these requests.
 */
package app.melrevan

import app.ads3.AdLoadRequest
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import app.util.AdUnitFactory

/** The LFO native-ad requests, one builder per preload key. */
object MelreVanPreloads {

/**
 * LFO1 requests read the language config's nativeAd1 at call time. nativeAdIds needs at least three entries,
 * because the floor builders index 0 to 2 and first() throws on an empty list.
 */
fun buildLfo1AllPriceConfig(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.config.languageConfig.nativeAd1
    // Remote config is also read on each call, so a changed layout value or flag reaches only
    // requests built after the change.
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds.first()),
        nativeConfig.resolveLayoutId(prefs.getLayoutNativeAdsLanguage1()),
        "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE",
        prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeKey),
    )
}

/**
 * Index 0 is the same id that the all-price builder takes with first(), so the two requests differ
 * only in their key and remote flag.
 */
fun buildLfo1SecondFloorConfig(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.config.languageConfig.nativeAd1
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds[0]),
        nativeConfig.resolveLayoutId(prefs.getLayoutNativeAdsLanguage1()),
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
        prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHighKey),
    )
}

/**
 * Each 2FLOOR builder pairs one index with its High flag: the bare key uses index 0 with HighKey,
 * _1 uses index 1 with High1Key, and _2 uses index 2 with High2Key.
 */
fun buildLfo1SecondFloor1Config(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.config.languageConfig.nativeAd1
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds[1]),
        nativeConfig.resolveLayoutId(prefs.getLayoutNativeAdsLanguage1()),
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1",
        prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHigh1Key),
    )
}

fun buildLfo1SecondFloor2Config(): AdLoadRequest {
    val nativeConfig = FirstOpenSdk.config.languageConfig.nativeAd1
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig.nativeAdIds[2]),
        nativeConfig.resolveLayoutId(prefs.getLayoutNativeAdsLanguage1()),
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
        prefs.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHigh2Key),
    )
}

/**
 * Only the three LFO1 2FLOOR keys are matched. Any other string, including an LFO2 key or a typo,
 * yields the LFO1 all-price request, so the request's key can differ from the one passed in.
 */
fun configForKey(key: String): AdLoadRequest = when (key) {
    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR" -> buildLfo1SecondFloorConfig()
    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1" -> buildLfo1SecondFloor1Config()
    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2" -> buildLfo1SecondFloor2Config()
    else -> buildLfo1AllPriceConfig()
}

/**
 * LFO2 requests use nativeAd2. The all-price one takes index 3, so that list needs at least
 * four entries.
 */
fun buildLfo2AllPriceConfig(): AdLoadRequest {
    // The LFO1 all-price request reuses index 0, but this one has its own id at index 3, apart
    // from the floor ids at 0 to 2.
    val nativeConfig2 = FirstOpenSdk.config.languageConfig.nativeAd2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[3]),
        nativeConfig2.resolveLayoutId(prefs.getLayoutNativeAdsLanguage2()),
        "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
        prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeKey),
    )
}

/**
 * configForKey maps no LFO2 key, and MelreVanUtils calls these builders directly.
 */
fun buildLfo2SecondFloorConfig(): AdLoadRequest {
    // Mirrors the LFO1 2FLOOR builder but reads nativeAd2, the language 2 layout value and the
    // Show202 High flag.
    val nativeConfig2 = FirstOpenSdk.config.languageConfig.nativeAd2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[0]),
        nativeConfig2.resolveLayoutId(prefs.getLayoutNativeAdsLanguage2()),
        "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
        prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHighKey),
    )
}

fun buildLfo2SecondFloor1Config(): AdLoadRequest {
    val nativeConfig2 = FirstOpenSdk.config.languageConfig.nativeAd2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[1]),
        nativeConfig2.resolveLayoutId(prefs.getLayoutNativeAdsLanguage2()),
        "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
        prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHigh1Key),
    )
}

fun buildLfo2SecondFloor2Config(): AdLoadRequest {
    val nativeConfig2 = FirstOpenSdk.config.languageConfig.nativeAd2
    val prefs = RemoteConfigHolder.config
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(nativeConfig2.nativeAdIds[2]),
        nativeConfig2.resolveLayoutId(prefs.getLayoutNativeAdsLanguage2()),
        "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
        prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHigh2Key),
    )
}
}
