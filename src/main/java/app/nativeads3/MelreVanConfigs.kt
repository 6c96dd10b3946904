/*
 * Builds the native-ad load requests for the two language screens, LFO1 and LFO2. Each builder
 * reads the language config and the remote flags afresh on every call. It picks one ad unit id by
 * fixed index from that screen's nativeAdIds, resolves the screen's layout from a flag value and
 * gates loading on one flag. Index 0 is the plain floor key, 1 and 2 are the _1 and _2 keys, and 3
 * is LFO2's all-price unit. MelreVanUtils checks and awaits several of these adKeys by literal
 * string, so the keys here must stay in step.
 */
package app.nativeads3

import app.ads3.AdLoadRequest
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.util.AdUnitFactory
import app.melrotia.config.DebugConfigHolder

/**
 * Builders for the [AdLoadRequest]s of the native ads on the language screens (LFO1 and LFO2).
 */
object MelreVanConfigs {

    /**
     * Index 1 of lfo1Config.nativeAdIds, so the list needs at least two entries or the lookup
     * throws; loads only when ShowLfo1NativeHigh1Flag is on.
     */
    fun lfo1Floor1(): AdLoadRequest {
        val vslConfig = DebugConfigHolder.getInstance().getLanguageConfig()
        val lco = vslConfig.lfo1Config
        val flags = FlagsHolder.flags
        return AdLoadRequest(
            adUnitConfig = AdUnitFactory.createAdUnitConfig(lco.nativeAdIds[1]),
            layoutResId = lco.resolveLayoutId(flags.layoutNativeAdsLanguage1),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1",
            shouldLoadAd = flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeHigh1Flag)
        )
    }

    /**
     * Index 2, so lfo1Config.nativeAdIds needs at least three entries; gated by
     * ShowLfo1NativeHigh2Flag, one of the three flags hasLfo1Preload checks.
     */
    fun lfo1Floor2(): AdLoadRequest {
        val vslConfig = DebugConfigHolder.getInstance().getLanguageConfig()
        val lco = vslConfig.lfo1Config
        val flags = FlagsHolder.flags
        return AdLoadRequest(
            adUnitConfig = AdUnitFactory.createAdUnitConfig(lco.nativeAdIds[2]),
            layoutResId = lco.resolveLayoutId(flags.layoutNativeAdsLanguage1),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
            shouldLoadAd = flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeHigh2Flag)
        )
    }

    /**
     * Index 0 with the unsuffixed LFO1 key; all three LFO1 requests share the layout chosen by
     * layoutNativeAdsLanguage1, so they differ only by id, key and flag.
     */
    fun lfo1Floor(): AdLoadRequest {
        val vslConfig = DebugConfigHolder.getInstance().getLanguageConfig()
        val lco = vslConfig.lfo1Config
        val flags = FlagsHolder.flags
        return AdLoadRequest(
            adUnitConfig = AdUnitFactory.createAdUnitConfig(lco.nativeAdIds[0]),
            layoutResId = lco.resolveLayoutId(flags.layoutNativeAdsLanguage1),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey = "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
            shouldLoadAd = flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeHighFlag)
        )
    }

    /**
     * All-price LFO2 request at id index 3, so lfo2Config.nativeAdIds needs at least four entries.
     * MelreVanUtils loads this key when the floor-2 ad gives no result.
     */
    fun lfo2AllPrice(): AdLoadRequest {
        // Gated by ShowLfo2NativeFlag, which hasLfo2Preload does not check, so this request plays
        // no part in that check.
        val vslConfig = DebugConfigHolder.getInstance().getLanguageConfig()
        val lco = vslConfig.lfo2Config
        val flags = FlagsHolder.flags
        return AdLoadRequest(
            adUnitConfig = AdUnitFactory.createAdUnitConfig(lco.nativeAdIds[3]),
            layoutResId = lco.resolveLayoutId(flags.layoutNativeAdsLanguage2),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey = "PRELOAD_KEY_NATIVE_LFO2_ALL_PRICE",
            shouldLoadAd = flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeFlag)
        )
    }

    /**
     * Index 0 of lfo2Config.nativeAdIds; if this adKey already has a preloaded ad,
     * preloadNativeDupAtLFO1 returns without loading anything.
     */
    fun lfo2Floor(): AdLoadRequest {
        val vslConfig = DebugConfigHolder.getInstance().getLanguageConfig()
        val lco = vslConfig.lfo2Config
        val flags = FlagsHolder.flags
        return AdLoadRequest(
            adUnitConfig = AdUnitFactory.createAdUnitConfig(lco.nativeAdIds[0]),
            layoutResId = lco.resolveLayoutId(flags.layoutNativeAdsLanguage2),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
            shouldLoadAd = flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHighFlag)
        )
    }

    /**
     * Index 1, needing at least two LFO2 ids; its adKey is the second key preloadNativeDupAtLFO1
     * checks before any LFO2 load.
     */
    fun lfo2Floor1(): AdLoadRequest {
        val vslConfig = DebugConfigHolder.getInstance().getLanguageConfig()
        val lco = vslConfig.lfo2Config
        val flags = FlagsHolder.flags
        return AdLoadRequest(
            adUnitConfig = AdUnitFactory.createAdUnitConfig(lco.nativeAdIds[1]),
            layoutResId = lco.resolveLayoutId(flags.layoutNativeAdsLanguage2),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1",
            shouldLoadAd = flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHigh1Flag)
        )
    }

    /**
     * This adKey must stay equal to the literal awaited in MelreVanUtils.preloadNativeDupAtLFO1,
     * or the fallback check reads the wrong key.
     */
    fun lfo2Floor2(): AdLoadRequest {
        // This flag and ShowLfo2NativeFlag together decide which branch preloadNativeDupAtLFO1
        // takes.
        val vslConfig = DebugConfigHolder.getInstance().getLanguageConfig()
        val lco = vslConfig.lfo2Config
        val flags = FlagsHolder.flags
        return AdLoadRequest(
            adUnitConfig = AdUnitFactory.createAdUnitConfig(lco.nativeAdIds[2]),
            layoutResId = lco.resolveLayoutId(flags.layoutNativeAdsLanguage2),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2",
            shouldLoadAd = flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHigh2Flag)
        )
    }
}
