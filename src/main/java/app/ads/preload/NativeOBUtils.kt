/*
 * Builds AdLoadRequest objects for preloading onboarding native ads. Each request pairs one or
 * more ad unit ids with a preload key and an on/off flag read from VslTemplate4RemoteConfig. The
 * ids come either from the caller's list or from the FirstOpenSdk onboarding config, and the index
 * or key the caller passes picks the id slot and the remote flag. The three builders share no
 * state and read remote config on every call.
 */
package app.ads.preload

import app.ads3.AdLoadRequest
import app.prefs2.LayoutVariant
import app.systemconfig.OnboardingConfig as FirstOpenConfig
import app.remoteconfig.TemplateRemoteConfig as VslTemplate4ConfigKey
import app.remoteconfig.RemoteConfigHolder as VslTemplate4RemoteConfig
import app.sdk.FirstOpenSdk
import app.util.AdUnitFactory
import app.util.AdUnitListUtils

object NativeOBUtils {

    /**
     * Index 1 and index 3 each have two flags: a High key decides whether every id in adUnitIds is
     * requested or only the last one, and a plain key becomes the enabled flag. Any other index
     * passes the list through unchanged with enabled set to false. The key is one-based, so index
     * 3 yields PRELOAD_KEY_OB_CONTENT_BY_INDEX_4. With the High flag off, an empty adUnitIds makes
     * last() throw NoSuchElementException.
     */
    fun preloadIndexedNativeAds(index: Int, pos: Int, adUnitIds: List<String>): AdLoadRequest {
        // Without the two-floor flag only the first id is requested
        val (newIds, isEnabled) = when(index) {
            1 -> {
                val newIds = adUnitIds
                    .takeIf { VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show302Onb2NNativeHighKey) }
                    ?: AdUnitListUtils.singletonListOf(adUnitIds.last())
                val enabled = VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show302Onb2NNativeKey)
                newIds to enabled
            }
            3 -> {
                val newIds = adUnitIds
                    .takeIf { VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show304Onb4NNativeHighKey) }
                    ?: AdUnitListUtils.singletonListOf(adUnitIds.last())
                val enabled = VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show304Onb4NNativeKey)
                newIds to enabled
            }
            else -> {
                adUnitIds to false
            }
        }
        // The chosen list is spread into varargs in list order, so a two-id list passes both ids.
        return AdLoadRequest(AdUnitFactory.createAdUnitConfig(*newIds.toTypedArray()),
            pos,
            null,
            true,
            "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}", isEnabled)
    }

    /**
     * Uses the first onboarding entry that is an OnboardingAdFullScreen, and first throws
     * NoSuchElementException when there is none. The three _2FLOOR keys pick nativeAdIds slots 0,
     * 1 and 2, each with its own High flag. Any other key, including an unknown one, falls to slot
     * 3 with the plain Show303 flag, so the list needs at least four ids. The request carries
     * preloadKey unchanged.
     */
    fun preloadFullScreenNativeAd(preloadKey: String): AdLoadRequest {
        val apOnB = FirstOpenSdk.config.onboardingConfig.listOnboarding
            .first { it is FirstOpenConfig.OnboardingItem.OnboardingAdFullScreen }

        val (ids, isEnabled) = when(preloadKey) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                apOnB.nativeAdConfig.nativeAdIds[0] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show303Onb3NNativeHighKey)
            }
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                apOnB.nativeAdConfig.nativeAdIds[1] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show303Onb3NNativeHigh1Key)
            }
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                apOnB.nativeAdConfig.nativeAdIds[2] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show303Onb3NNativeHigh2Key)
            }
            else -> {
                apOnB.nativeAdConfig.nativeAdIds[3] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show303Onb3NNativeKey)
            }
        }
        return AdLoadRequest(
            AdUnitFactory.createAdUnitConfig(ids as String),
            apOnB.nativeAdConfig.resolveLayoutId(LayoutVariant.LAYOUT_1),
            null,
            true,
            preloadKey,
            isEnabled
        )
    }

    /**
     * Always reads the first onboarding entry, whatever its kind. The three keys map to
     * nativeAdIds slots 0, 1 and 2, and any other key takes the last id. With three ids, an
     * unrecognised key therefore requests the same id as _2FLOOR_2, but gated by
     * Show301Onb1NNativeKey. Every branch uses cached layout slot 0.
     */
    fun preloadFirstNativeAd(key: String): AdLoadRequest {
        val onB = FirstOpenSdk.config.onboardingConfig.listOnboarding[0]
        return when(key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.nativeAdIds[0] as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show301Onb1NNativeHighKey)
                )
            }
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.nativeAdIds[1] as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show301Onb1NNativeHigh1Key)
                )
            }
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.nativeAdIds[2] as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show301Onb1NNativeHigh2Key)
                )
            }
            else -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.nativeAdIds.last() as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.Show301Onb1NNativeKey)
                )
            }
        }
    }
}
