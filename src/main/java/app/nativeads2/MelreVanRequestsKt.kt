package app.nativeads2

import app.firstopen.FirstOpenSdk
import app.ads3.AdLoadRequest
import app.util.AdUnitFactory
import ads.remoteconfig.RemoteConfigs
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativeHigh1Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativeHigh2Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativeHighPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativePref

/**
 * Request for the first LFO2 high floor, built from the language native ad unit at index 0.
 */
internal fun lfo2FloorRequest(): AdLoadRequest {
    // The user config is read on every call, so the request always uses the current language
    // native ad ids. nativeAdIds needs at least one entry, or index 0 throws
    // IndexOutOfBoundsException.
    val nativeAdConfig = FirstOpenSdk.instance.getUserConfig().languageConfig.nativeAdConfig
    // This preload key must match the literal that MelreVanUtils.preloadNativeDupAtLfo1 checks.
    // isPrior follows the Show202Lfo2NativeHighPref remote flag.
    return AdLoadRequest(
        adUnitConfig = AdUnitFactory.createAdUnitConfig(
            nativeAdConfig.nativeAdIds[0]
        ),
        layoutId = nativeAdConfig.resolveLayoutId(RemoteConfigs.config.getFirstOpenValue()),
        preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
        isRecyclable = true,
        isPrior = RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHighPref),
    )
}

/**
 * Request for the second LFO2 high floor, built from the language native ad unit at index 1.
 */
internal fun lfo2Floor1Request(): AdLoadRequest {
    // This needs at least two native ad ids, or index 1 throws IndexOutOfBoundsException.
    val nativeAdConfig = FirstOpenSdk.instance.getUserConfig().languageConfig.nativeAdConfig
    return AdLoadRequest(
        adUnitConfig = AdUnitFactory.createAdUnitConfig(
            nativeAdConfig.nativeAdIds[1]
        ),
        layoutId = nativeAdConfig.resolveLayoutId(RemoteConfigs.config.getFirstOpenValue()),
        preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
        isRecyclable = true,
        isPrior = RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHigh1Pref),
    )
}

/**
 * Request for the third LFO2 high floor, built from the language native ad unit at index 2.
 */
internal fun lfo2Floor2Request(): AdLoadRequest {
    // This needs at least three ids. Its key is the one loadNative reads back before the all-price
    // fallback.
    val nativeAdConfig = FirstOpenSdk.instance.getUserConfig().languageConfig.nativeAdConfig
    return AdLoadRequest(
        adUnitConfig = AdUnitFactory.createAdUnitConfig(
            nativeAdConfig.nativeAdIds[2]
        ),
        layoutId = nativeAdConfig.resolveLayoutId(RemoteConfigs.config.getFirstOpenValue()),
        preloadKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
        isRecyclable = true,
        isPrior = RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHigh2Pref),
    )
}

/**
 * Request for the LFO2 all-price unit, built from the language native ad unit at index 3.
 */
internal fun lfo2AllPriceRequest(): AdLoadRequest {
    // This needs at least four ids. Index 3 is the all-price unit, used when the higher floors
    // yield nothing.
    val nativeAdConfig = FirstOpenSdk.instance.getUserConfig().languageConfig.nativeAdConfig
    return AdLoadRequest(
        adUnitConfig = AdUnitFactory.createAdUnitConfig(
            nativeAdConfig.nativeAdIds[3]
        ),
        layoutId = nativeAdConfig.resolveLayoutId(RemoteConfigs.config.getFirstOpenValue()),
        preloadKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
        isRecyclable = true,
        isPrior = RemoteConfigs.config.getBoolean2(Show202Lfo2NativePref),
    )
}
