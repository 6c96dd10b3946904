/*
 * Builds native ad requests for onboarding: one per content page, chosen by index, and one per
 * floor of the full-screen onboarding item. Each request takes its ad unit ids, layout and isPrior
 * value from the user config held by FirstOpenSdk and from remote boolean flags. The preload key
 * names the slot, so other code can later look up that request in the ad manager by the same key.
 */
package app.nativeads2

import app.firstopen.FirstOpenSdk
import app.ads3.AdLoadRequest
import app.util.AdUnitFactory
import app.util.AdUnitListUtils
import app.prefs2.LayoutVariant
import app.systemconfig.OnboardingConfig
import ads.remoteconfig.RemoteConfigs
import ads.remoteconfig.RemoteFirstOpenConfig.Show301Onboarding1NativeHighPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show301Onboarding1NativePref
import ads.remoteconfig.RemoteFirstOpenConfig.Show302Onboarding2NativeHighPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show302Onboarding2NativePref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativeHigh1Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativeHigh2Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativeHighPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show303Onboarding3NativePref
import ads.remoteconfig.RemoteFirstOpenConfig.Show304Onboarding4NativeHighPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show304Onboarding4NativePref

/**
 * Indexes 0, 1 and 3 each read their own pair of flags; any other index, including 2, keeps
 * adUnitIds in their given order and sets isPrior to false. The key is one-based, so index 0
 * yields PRELOAD_KEY_OB_CONTENT_BY_INDEX_1.
 */
internal fun createContentByIndex(
    index: Int,
    layoutId: Int,
    adUnitIds: List<String>
): AdLoadRequest {
    @Suppress("DuplicatedCode")
    val preloadContent: Pair<List<String>, Boolean> = when (index) {
        0 -> {
            val isShuffle = RemoteConfigs.config.getBoolean2(Show301Onboarding1NativeHighPref)
            // When the flag is true, the given order is kept; when it is false, shuffleList
            // receives a mutable copy, so adUnitIds itself is passed in unchanged.
            val onboardingIds = if (isShuffle) adUnitIds else AdUnitListUtils.shuffleList(
                adUnitIds.toMutableList()
            )
            // This second flag only becomes isPrior on the request and has no effect on the order
            // of the ids.
            val isPreload = RemoteConfigs.config.getBoolean2(Show301Onboarding1NativePref)
            onboardingIds to isPreload
        }

        1 -> {
            val isShuffle = RemoteConfigs.config.getBoolean2(Show302Onboarding2NativeHighPref)
            val onboardingIds = if (isShuffle) adUnitIds else AdUnitListUtils.shuffleList(
                adUnitIds.toMutableList()
            )
            val isPreload = RemoteConfigs.config.getBoolean2(Show302Onboarding2NativePref)
            onboardingIds to isPreload
        }

        3-> {
            val isShuffle = RemoteConfigs.config.getBoolean2(Show304Onboarding4NativeHighPref)
            val onboardingIds = if (isShuffle) adUnitIds else AdUnitListUtils.shuffleList(
                adUnitIds.toMutableList()
            )
            val isPreload = RemoteConfigs.config.getBoolean2(Show304Onboarding4NativePref)
            onboardingIds to isPreload
        }

        else -> {
            adUnitIds to false
        }
    }
    val onboardingIds: List<String> = preloadContent.first
    val isPreload: Boolean = preloadContent.second

    // All ids, in the chosen order, go as varargs into a single ad unit config.
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(*onboardingIds.toTypedArray()),
        layoutId,
        isRecyclable = true,
        preloadKey = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${index + 1}",
        isPrior = isPreload
    )
}

/**
 * Returns null when no onboarding item is of the full-screen kind; the callers in NativeObUtils
 * pass that null on to showPreloaded.
 */
internal fun findFullScreenRequest(preloadKey: String): AdLoadRequest? {
    val item = FirstOpenSdk.instance.getUserConfig().onboardingConfig.listOnboarding.find { item ->
        item is OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
    } ?: return null

    // Three exact keys map to ad ids 0, 1 and 2 and their high-floor flags; any other key, such as
    // the all-price key, uses id 3 and the base flag. nativeAdIds therefore needs at least four
    // entries, or the indexing throws IndexOutOfBoundsException.
    val floorToLoad: Pair<String, Boolean> = when (preloadKey) {
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
            val id = item.nativeAdConfig.nativeAdIds[0]
            val isPrior = RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHighPref)

            id to isPrior
        }

        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
            val id = item.nativeAdConfig.nativeAdIds[1]
            val isPrior = RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHigh1Pref)

            id to isPrior
        }

        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
            val id = item.nativeAdConfig.nativeAdIds[2]
            val isPrior = RemoteConfigs.config.getBoolean2(Show303Onboarding3NativeHigh2Pref)

            id to isPrior
        }

        else -> {
            val id = item.nativeAdConfig.nativeAdIds[3]
            val isPrior = RemoteConfigs.config.getBoolean2(Show303Onboarding3NativePref)

            id to isPrior
        }
    }
    // The full-screen layout is always LAYOUT_1, and the request keeps the caller's key, so a
    // lookup by that key finds it.
    return AdLoadRequest(
        AdUnitFactory.createAdUnitConfig(floorToLoad.first),
        item.nativeAdConfig.resolveLayoutId(LayoutVariant.LAYOUT_1),
        isRecyclable = true,
        preloadKey = preloadKey,
        isPrior = floorToLoad.second
    )
}
