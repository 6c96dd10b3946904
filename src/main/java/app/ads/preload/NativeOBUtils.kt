package app.ads.preload

import app.ads3.AdLoadRequest
import app.prefs2.LayoutVariant
import app.config.FirstOpenConfig
import app.remoteconfig.VslTemplate4ConfigKey
import app.remoteconfig.VslTemplate4RemoteConfig
import app.sdk.FirstOpenSdk
import app.util.AdUnitFactory
import app.util.AdUnitListUtils

object NativeOBUtils {

    /**
     * Only index 1 and index 3 read remote flags. Any other index returns the ids unchanged and a
     * disabled request. The key is numbered index + 1, e.g. index 3 gives
     * "PRELOAD_KEY_OB_CONTENT_BY_INDEX_4".
     */
    fun preloadContentByIndex(index: Int, pos: Int, adUnitIds: List<String>): AdLoadRequest {
        // Without the two-floor flag only the first id is requested
        val (newIds, isEnabled) = when(index) {
            1 -> {
                // The full list is kept only when NativeOb2TwoFloor is on. Otherwise it becomes a
                // single-element list.
                val newIds = adUnitIds
                    .takeIf { VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb2TwoFloor) }
                    ?: AdUnitListUtils.singletonListOf(adUnitIds.last())
                val enabled = VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb2)
                newIds to enabled
            }
            3 -> {
                val newIds = adUnitIds
                    .takeIf { VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb4TwoFloor) }
                    ?: AdUnitListUtils.singletonListOf(adUnitIds.last())
                val enabled = VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb4)
                newIds to enabled
            }
            else -> {
                // Disabled whatever the remote flags say.
                adUnitIds to false
            }
        }
        return AdLoadRequest(AdUnitFactory.createAdUnitConfig(*newIds.toTypedArray()),
            pos,
            null,
            true,
            "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}", isEnabled)
    }

    /**
     * Throws NoSuchElementException if listOnboarding has no OnboardingAdFullScreen item. Each
     * known key maps to a fixed slot in adUnitIds. Any other key takes slot 3 with the
     * NativeObFullScreen flag, so the list needs at least four entries.
     */
    fun preloadFullScreenNativeAd(preloadKey: String): AdLoadRequest {
        val apOnB = FirstOpenSdk.getInstance().getConfig().listOnboarding
            .first { it is FirstOpenConfig.OnboardingItem.OnboardingAdFullScreen }

        val (ids, isEnabled) = when(preloadKey) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                apOnB.nativeAdConfig.adUnitIds[0] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeObFullScreenTwoFloor)
            }
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                apOnB.nativeAdConfig.adUnitIds[1] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeObFullScreenTwoFloor1)
            }
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                apOnB.nativeAdConfig.adUnitIds[2] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeObFullScreenTwoFloor2)
            }
            else -> {
                apOnB.nativeAdConfig.adUnitIds[3] to VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeObFullScreen)
            }
        }
        return AdLoadRequest(
            AdUnitFactory.createAdUnitConfig(ids as String),
            apOnB.nativeAdConfig.getLayoutId(LayoutVariant.LAYOUT_1),
            null,
            true,
            preloadKey,
            isEnabled
        )
    }

    /**
     * Throws if listOnboarding is empty. The three floor keys take slots 0 to 2. Any other key
     * uses an id derived from the whole list, gated by NativeOb1. Every branch uses cached layout
     * 0.
     */
    fun preloadFirstNativeAd(key: String): AdLoadRequest {
        val onB = FirstOpenSdk.getInstance().getConfig().listOnboarding[0]
        return when(key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.adUnitIds[0] as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb1TwoFloor)
                )
            }
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.adUnitIds[1] as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb1TwoFloor1)
                )
            }
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.adUnitIds[2] as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb1TwoFloor2)
                )
            }
            else -> {
                AdLoadRequest(
                    AdUnitFactory.createAdUnitConfig(onB.nativeAd.adUnitIds.last() as String),
                    AdPreloadHelper.getCachedLayoutId(0),
                    null,
                    true,
                    key,
                    VslTemplate4RemoteConfig.config.getBoolean(VslTemplate4ConfigKey.NativeOb1)
                )
            }
        }
    }
}
