/*
 * Chooses layouts for onboarding native ads and starts their preloading from onboarding screens.
 * For content pages 0, 1 and 3, the layout comes from a layout variant saved in the remote config
 * preferences; every other page uses LAYOUT_1. showNativeAt combines that layout with
 * createContentByIndex. preloadNativeFullScrAtOb2 does the same job for the full-screen item: it
 * first checks whether the ad manager already holds either of the first two full-screen floors,
 * then picks floors by remote flags.
 */
package app.nativeads2

import android.app.Activity
import ads.fenrarix.AdManager
import ads.remoteconfig.RemoteConfigs
import ads.remoteconfig.RemoteFirstOpenConfig.OnboardingLayout1Pref as Layout301Onboarding1NativePref
import ads.remoteconfig.RemoteFirstOpenConfig.OnboardingLayout2Pref as Layout302Onboarding2NativePref
import ads.remoteconfig.RemoteFirstOpenConfig.OnboardingLayout4Pref as Layout304Onboarding4NativePref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativeHigh1Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativeHigh2Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativeHighPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativePref
import ads.unit.showPreloaded
import app.firstopen.FirstOpenSdk
import app.prefs2.LayoutVariant
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity

internal object NativeObUtils {
    /**
     * index must be a valid position in listOnboarding, because the item is read before any branch
     * is chosen. Each branch reads a different pref; for example, index 1 reads the layout-2 pref.
     */
    fun getLayoutForIndex(index: Int): Int {
        val item = FirstOpenSdk.instance.getUserConfig().onboardingConfig.listOnboarding[index]
        return when (index) {
            0 -> {
                val layoutVariant = readLayoutVariant(
                    Layout301Onboarding1NativePref.key,
                    Layout301Onboarding1NativePref.defaultValue
                )
                item.nativeAdConfig.resolveLayoutId(layoutVariant)
            }

            1 -> {
                val layoutVariant = readLayoutVariant(
                    Layout302Onboarding2NativePref.key,
                    Layout302Onboarding2NativePref.defaultValue
                )
                item.nativeAdConfig.resolveLayoutId(layoutVariant)
            }

            3-> {
                val layoutVariant = readLayoutVariant(
                    Layout304Onboarding4NativePref.key,
                    Layout304Onboarding4NativePref.defaultValue
                )
                item.nativeAdConfig.resolveLayoutId(layoutVariant)
            }

            else -> {
                item.nativeAdConfig.resolveLayoutId(LayoutVariant.LAYOUT_1)
            }
        }
    }

    /**
     * Reads the layout variant stored under [key]; a blank, unknown or unreadable value
     * falls back to [defaultVariant].
     */
    private fun readLayoutVariant(key: String?, defaultVariant: LayoutVariant): LayoutVariant {
        // runCatching keeps a failing preference read from propagating, getOrNull turns that
        // failure into null, and the default variant is then returned.
        val saved = runCatching {
            val value = RemoteConfigs.config.getPrefs().getString(key, defaultVariant.value)
                .takeUnless { it.isNullOrBlank() } ?: defaultVariant.value
            // Matching uses each variant's value string, not its enum name.
            LayoutVariant.values().firstOrNull { it.value == value } ?: defaultVariant
        }.getOrNull()
        return saved ?: defaultVariant
    }

    /**
     * Available when any high-floor flag is on, or when only the all-price flag is on.
     */
    internal fun isFullScreenAvailable(): Boolean {
        return isFullScreenPreloaded() || RemoteConfigs.config.getBoolean2(Show303Onboarding3NativePref)
    }

    internal fun isFullScreenPreloaded(): Boolean {
        return RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHighPref) ||
                RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHigh1Pref) ||
                RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHigh2Pref)
    }

    fun showNativeAt(activity: Activity, index: Int) {
        val item = FirstOpenSdk.instance.getUserConfig().onboardingConfig.listOnboarding[index]
        // With no ad ids, no layout is looked up and no request is built, so null is what reaches
        // showPreloaded.
        val request = if (item.nativeAdConfig.nativeAdIds.isEmpty()) {
            null
        } else {
            val layoutId = getLayoutForIndex(index)
            createContentByIndex(index, layoutId, item.nativeAdConfig.nativeAdIds)
        }
        showPreloaded(AdManager.instance, activity, request)
    }

    suspend fun preloadNativeFullScrAtOb2(activity: VslFOOnboardingActivity) {
        // These keys are checked directly on the ad manager; a request already held under either
        // floor key stops the whole preload.
        val native1Loaded = !AdManager.instance.getRequests(
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        ).isEmpty()
        val native2Loaded = !AdManager.instance.getRequests(
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
        ).isEmpty()

        if (native1Loaded || native2Loaded) return

        // preload1 and preload2 both build the request for the third floor key.
        fun preload1() {
            showPreloaded(
                AdManager.instance,
                activity,
                findFullScreenRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            )
        }

        fun preload2() {
            showPreloaded(
                AdManager.instance,
                activity,
                findFullScreenRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            )
        }

        fun preloadAllPrice() {
            showPreloaded(
                AdManager.instance,
                activity,
                findFullScreenRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            )
        }

        // With both flags on, the third floor is preloaded and the all-price unit is requested
        // only if loadNative yields no ad; the base flag alone preloads all-price; the third-floor
        // flag alone preloads the third floor; with neither flag on, nothing is preloaded.
        if (RemoteConfigs.config.getBoolean2(Show303Onboarding3NativePref) && RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHigh2Pref)) {
            preload1()

            // Fall back to the all-price unit when the high floor yields no ad.
            val result = AdManager.instance.loadNative("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            // A null result and a result without a nativeAd both count as no ad.
            if (result?.nativeAd == null) {
                preloadAllPrice()
            }
        } else if (RemoteConfigs.config.getBoolean2(Show303Onboarding3NativePref) && !RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHigh2Pref)) {
            preloadAllPrice()
        } else if (!RemoteConfigs.config.getBoolean2(Show303Onboarding3NativePref) && RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHigh2Pref)) {
            preload2()
        }
    }
}
