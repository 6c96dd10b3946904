/*
 * Picks and shows native ads for onboarding screens, using the per-screen ad settings in the debug
 * config together with remote flags. resolveLayoutRes maps a screen index to a layout id by
 * reading a stored variant label, and showOnboardingAd pairs that id with the screen's ad ids in a
 * content config. The full-screen and language flows check preload state or flags, show a first
 * key, await that key's native result, and show a second key only when no native ad came back.
 * Shared state lives in AdManager, the debug config and the flag holder; this object holds none
 * itself.
 */
package app.nativeads3

import android.app.Activity
import ads.fenrarix.AdManager
import ads.unit.showPreloaded
import app.nativeads2.showPreloaded
import app.nativeads2.defaultValue
import app.prefs2.LayoutVariant
import app.remoteconfig2.FlagsHolder as RemoteFlagHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.melrotia.config.DebugConfigHolder
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity

/**
 * Loads / shows native ads that are specific to onboarding screens:
 *  - layout resolution from DebugConfig + remote layout flags
 *  - flag-group checks based on remote flags
 *  - full-screen onboarding ad picking
 */
object OnboardingAdLoader {

    /**
     * Only indices 0, 1 and 3 read a remote variant; index 2 and any other index get LAYOUT_1 with
     * no read. For example, obIndex 1 reads the Onb2 layout flag key, while obIndex 2 goes
     * straight to LAYOUT_1.
     */
    fun resolveLayoutRes(obIndex: Int): Int {
        // An index outside listOnboarding fails here, before any flag is read.
        val layout = DebugConfigHolder.getConfig().onboardingConfig.listOnboarding[obIndex].nativeAdConfig
        val variant = when (obIndex) {
            0 -> readLayoutVariant(
                OnboardingRemoteFlags.NativeAdsOnb1LayoutFlag.key,
                OnboardingRemoteFlags.NativeAdsOnb1LayoutFlag.defaultValue,
            )
            1 -> readLayoutVariant(
                OnboardingRemoteFlags.NativeAdsOnb2LayoutFlag.key,
                OnboardingRemoteFlags.NativeAdsOnb2LayoutFlag.defaultValue,
            )
            3 -> readLayoutVariant(
                OnboardingRemoteFlags.NativeAdsOnb4LayoutFlag.key,
                OnboardingRemoteFlags.NativeAdsOnb4LayoutFlag.defaultValue,
            )
            else -> LayoutVariant.LAYOUT_1
        }
        return layout.resolveLayoutId(variant)
    }

    // Blank or unknown stored labels, and any read failure, fall back to the default variant.
    private fun readLayoutVariant(key: String?, default: LayoutVariant): LayoutVariant = runCatching {
        val stored = RemoteFlagHolder.flags.preferences.getString(key, default.label)
        val label = if (stored.isNullOrBlank()) default.label else stored
        // The first entry whose label exactly equals the stored string wins.
        LayoutVariant.entries.firstOrNull { it.label == label } ?: default
    }.getOrDefault(default)

    /**
     * True when any of the three Onb3 high flags or the plain Onb3 flag is set.
     */
    fun isFullScreenAdAllowed(): Boolean =
        hasFlagGroupOne() ||
            RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb3NativeFlag)

    fun hasFlagGroupOne(): Boolean =
        RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb3NativeHighFlag) ||
            RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb3NativeHigh1Flag) ||
            RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb3NativeHigh2Flag)

    fun hasFlagGroupTwo(): Boolean =
        RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb1NativeHighFlag) ||
            RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb1NativeHigh1Flag) ||
            RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb1NativeHigh2Flag)

    /**
     * A key counts as preloaded when AdManager's preloaded collection for it is non-empty.
     */
    fun isPreloaded(key: String): Boolean = AdManager.getInstance().getPreloaded(key).isNotEmpty()

    // ─── Onboarding ad show ───────────────────────────────────────────────────

    /**
     * Shows the onboarding native ad for [obIndex].
     */
    fun showOnboardingAd(activity: VslTemplate3OnboardingActivity, obIndex: Int) {
        val layout = DebugConfigHolder.getConfig().onboardingConfig.listOnboarding[obIndex].nativeAdConfig
        // Empty nativeAdIds give a null config, which is passed on to showPreloaded unchanged, and
        // resolveLayoutRes is not called.
        val config = if (layout.nativeAdIds.isEmpty()) null
        else NativeOBConfigs.buildContentConfig(obIndex, resolveLayoutRes(obIndex), layout.nativeAdIds)
        showPreloaded(AdManager.getInstance(), activity, config)
    }

    suspend fun loadFullScreenAd(activity: VslTemplate3OnboardingActivity) {
        val isFloorPreloaded = isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        val isFloor1Preloaded = isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        // If either floor key already holds a preloaded ad, nothing is shown here.
        if (isFloorPreloaded || isFloor1Preloaded) return
        val isGroupOneAllowed = RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb3NativeFlag)
        val isGroupTwoShown = RemoteFlagHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb3NativeHigh2Flag)
        // Both flags set: 2FLOOR_2, then ALL_PRICE if its native ad is null. Only
        // ShowOnb3NativeFlag: ALL_PRICE. Only ShowOnb3NativeHigh2Flag: 2FLOOR_2. Neither flag:
        // nothing is shown.
        when {
            isGroupOneAllowed && isGroupTwoShown -> {
                showPreloaded(AdManager.getInstance(), activity, NativeOBConfigs.buildFullScreenConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"))
                // The await comes after the show call, and a null result is treated the same as a
                // null nativeAd.
                val fallback = AdManager.getInstance().awaitNative("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                // The all-price ad is shown when the 2-floor ad did not load.
                if (fallback?.nativeAd == null) {
                    showPreloaded(AdManager.getInstance(), activity, NativeOBConfigs.buildFullScreenConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"))
                }
            }
            isGroupOneAllowed -> {
                showPreloaded(AdManager.getInstance(), activity, NativeOBConfigs.buildFullScreenConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"))
            }
            isGroupTwoShown -> {
                showPreloaded(AdManager.getInstance(), activity, NativeOBConfigs.buildFullScreenConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"))
            }
        }
    }

    suspend fun showLanguageNativeAd(
        activity: Activity,
        firstScrKey: String,
        secondScrKey: String,
    ) {
        // The persistent field of each built config picks the case. When both are true, the first
        // key is shown, and the second follows only if the first key's native ad is null. When
        // neither is true, nothing is shown.
        val high = NativeOBConfigs.buildOb1Config(key = firstScrKey).persistent
        val low = NativeOBConfigs.buildOb1Config(key = secondScrKey).persistent
        when {
            high && !low -> showAdByKey(activity, firstScrKey)
            high && low -> {
                showAdByKey(activity, firstScrKey)
                val fallback = AdManager.getInstance().awaitNative(firstScrKey)
                if (fallback?.nativeAd == null) showAdByKey(activity, secondScrKey)
            }

            !high && low -> showAdByKey(activity, secondScrKey)
        }
    }

    fun showAdByKey(activity: Activity, key: String) {
        // Every key here goes through buildOb1Config, whichever screen it is used on.
        showPreloaded(AdManager.getInstance(), activity, NativeOBConfigs.buildOb1Config(key))
    }
}
