/*
 * Decides which onboarding native ads may show and which layout they use. It does this by reading
 * remote config flags and stored preferences, checking the ad manager's preload cache under fixed
 * keys, and passing native requests to AdManager's showPreloaded. getCachedLayoutId resolves a
 * page's layout, and showNativeAdAt uses it to build an indexed request. The two suspend methods
 * build a request for each of two keys and pick which to show from each request's persistent flag.
 * The object keeps no state of its own; every method reads the shared singletons FirstOpenSdk,
 * RemoteConfigHolder and AdManager.
 */
package app.ads.preload

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import ads.fenrarix.AdManager
import ads.unit.showPreloaded
import app.prefs2.LayoutVariant
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import com.ads.control.helper.adnative.params.NativeResult

object AdPreloadHelper {

    /**
     * Lấy layoutId hiện tại của onboarding page [index] từ remote config.
     */
    fun getCachedLayoutId(index: Int): Int {
        // Indexing listOnboarding throws if index is outside the list, so callers must pass an
        // existing onboarding page index.
        val config =
            FirstOpenSdk.config.onboardingConfig.listOnboarding[index].nativeAdConfig

        // Only pages 0, 1 and 3 have their own remote layout key; index 2 or any other index
        // always gets LAYOUT_1.
        val variantKey = when (index) {
            0 -> {
                val key = TemplateRemoteConfig.LayoutNativeAdsOnb1Key
                // key.key!! throws if the config key has no name; key.value is the variant used
                // when nothing valid is stored.
                readLayoutVariant(key.key!!, key.value)
            }

            1 -> {
                val key = TemplateRemoteConfig.LayoutNativeAdsOnb2Key
                readLayoutVariant(key.key!!, key.value)
            }

            3 -> {
                val key = TemplateRemoteConfig.LayoutNativeAdsOnb4Key
                readLayoutVariant(key.key!!, key.value)
            }

            else -> LayoutVariant.LAYOUT_1
        }

        // The page's native config turns the chosen variant into the layout id that is returned.
        return config.resolveLayoutId(variantKey)
    }

    /**
     * A null or blank stored string falls back to the default's label, and a label matching no
     * LayoutVariant gives defaultValue. Any exception while reading also yields defaultValue, so
     * this never throws.
     */
    private fun readLayoutVariant(key: String, defaultValue: LayoutVariant): LayoutVariant = runCatching {
        val raw = RemoteConfigHolder.config.getPreferences().getString(key, defaultValue.label)
            ?.takeIf { it.isNotBlank() }
            ?: defaultValue.label
        LayoutVariant.entries.firstOrNull { it.label == raw } ?: defaultValue
    }.getOrDefault(defaultValue)

    // ── Native Onb1 ──────────────────────────────────────────────────────────

    /** Onb1 native có được phép show hay không */
    fun isObNativeEnabled(): Boolean {
        // True when the base Onb1 flag is on, or any of the three high flags checked by
        // hasObNativeConfig is on.
        return hasObNativeConfig() || RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show301Onb1NNativeKey)
    }

    fun hasObNativeConfig(): Boolean {
        // Short-circuits at the first flag that is true.
        return RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show301Onb1NNativeHighKey) ||
                RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show301Onb1NNativeHigh1Key) ||
                RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show301Onb1NNativeHigh2Key)
    }

    // ── Full-screen Native ───────────────────────────────────────────────────

    /** Full-screen native có được phép show hay không */
    fun isFullScreenNativeEnabled(): Boolean {
        // Same rule as isObNativeEnabled, applied to the Onb3 full-screen flags.
        return hasFullScreenNativeConfig() || RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show303Onb3NNativeKey)
    }

    fun hasFullScreenNativeConfig(): Boolean {
        return RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show303Onb3NNativeHighKey) ||
                RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show303Onb3NNativeHigh1Key) ||
                RemoteConfigHolder.config.getBoolean2(TemplateRemoteConfig.Show303Onb3NNativeHigh2Key)
    }

    // ── Cache helpers ─────────────────────────────────────────────────────────

    fun hasCachedAd(key: String): Boolean =
        AdManager.getInstance().isPreloaded(key)


    /**
     * True when any one of the three Onb1 two-floor preload keys already holds a preloaded ad.
     */
    fun hasOb1FloorPreload(): Boolean =
        hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR") ||
                hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") ||
                hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")


    /**
     * True when any one of the three full-screen two-floor preload keys already holds a preloaded
     * ad.
     */
    fun hasFullScreenPreload(): Boolean =
        hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") ||
                hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") ||
                hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")

    // ── Show preloaded native ads ─────────────────────────────────────────────
    fun showNativeAdAt(activity: FragmentActivity, index: Int) {
        val config = FirstOpenSdk.config.onboardingConfig.listOnboarding[index].nativeAdConfig
        // An empty nativeAdIds list sends a null request. Otherwise the request carries the page
        // index, its resolved layout id and its ad ids.
        AdManager.getInstance().showPreloaded(
            activity = activity,
            request = if (config.nativeAdIds.isEmpty()) null else NativeOBUtils.preloadIndexedNativeAds(
                index,
                getCachedLayoutId(index),
                config.nativeAdIds
            )
        )
    }

    /**
     * Shows the ad for [key1]; when both keys are enabled and [key1] yields no native ad,
     * falls back to [key2].
     */
    suspend fun preloadNativeObWithKeys(
        activity: Activity,
        key1: String,
        key2: String,
    ) {
        // Both requests are built before anything is shown, because the branch depends on both
        // persistent flags. When neither is persistent, nothing is shown.
        val cacheKey1 = NativeOBUtils.preloadFirstNativeAd(key1)
        val cacheKey2 = NativeOBUtils.preloadFirstNativeAd(key2)
        val persistent1 = cacheKey1.persistent
        val persistent2 = cacheKey2.persistent
        if (persistent1 && !persistent2) {
            showNativeAdForKey(activity, key1)
        } else if (persistent1 && persistent2) {
            showNativeAdForKey(activity, key1)
            // With both keys persistent, key1 is shown first, and key2 is also shown only when
            // loading key1 gives no loaded result with a native ad.
            val adRequest = AdManager.getInstance().awaitNative(key1)
            val nativeResult = adRequest as NativeResult.Loaded?
            if (nativeResult?.nativeAd == null) {
                showNativeAdForKey(activity, key2)
            }
        } else if (!persistent1 && persistent2) {
            showNativeAdForKey(activity, key2)
        }
    }

    /**
     * Builds a new first-native request for the key on each call and passes it straight to
     * showPreloaded.
     */
    fun showNativeAdForKey(activity: Activity, key: String) {
        AdManager.getInstance().showPreloaded(
            activity = activity, request = NativeOBUtils.preloadFirstNativeAd(key)
        )
    }

    suspend fun preloadNativeOb3DoubleIds(
        activity: FragmentActivity, key1: String, key2: String,
    ) {
        // Follows the same branching as preloadNativeObWithKeys, using full-screen requests
        // instead.
        val cacheKey1 = NativeOBUtils.preloadFullScreenNativeAd(key1)
        val cacheKey2 = NativeOBUtils.preloadFullScreenNativeAd(key2)
        val persistent1 = cacheKey1.persistent
        val persistent2 = cacheKey2.persistent
        if (persistent1 && !persistent2) {
            showFullScreenNativeAd(activity, key1)
        } else if (persistent1 && persistent2) {
            showFullScreenNativeAd(activity, key1)
            val adRequest = AdManager.getInstance().awaitNative(key1)
            val nativeResult = adRequest as NativeResult.Loaded?
            if (nativeResult?.nativeAd == null) {
                // Logs the fallback just before key2 is shown.
                Log.d("NativeAd", "KEY[${key2}] preloadNativeOB3DoubleIds: ")
                showFullScreenNativeAd(activity, key2)
            }
        } else if (!persistent1 && persistent2) {
            showFullScreenNativeAd(activity, key2)
        }
    }

    /**
     * Full-screen counterpart of showNativeAdForKey: it builds a new full-screen request for the
     * key and shows it.
     */
    fun showFullScreenNativeAd(activity: Activity, key: String) {
        AdManager.getInstance().showPreloaded(
            activity = activity, request = NativeOBUtils.preloadFullScreenNativeAd(key)
        )
    }
}
