/*
 * Builds native-ad load requests for the onboarding screens from the onboarding config in
 * DebugConfigHolder and the remote flags in FlagsHolder. OB1 and full-screen requests map a
 * preload key to one ad unit id by index and a matching flag, falling back to the plain unit for
 * any other key. Content pages instead receive their id list and layout from the caller and take
 * their key from the page index. Every request sets isReloadInBackground and leaves
 * layoutResIdList null.
 */
package app.nativeads3

import app.ads3.AdLoadRequest
import app.prefs2.LayoutVariant
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.systemconfig.OnboardingConfig
import app.util.AdUnitFactory
import app.util.AdUnitListUtils
import app.melrotia.config.DebugConfigHolder

/**
 * Builders for the [AdLoadRequest]s of the native ads on the onboarding screens.
 */
object NativeOBConfigs {

    /** Request for the OB1 native ad of the given [key]. */
    fun buildOb1Config(key: String): AdLoadRequest {
        val debugConfig = DebugConfigHolder.getInstance().getOnboardingConfig()
        // Always the first onboarding item; throws if listOnboarding is empty.
        val item       = debugConfig.listOnboarding[0]
        val flags      = FlagsHolder.flags
        // Keys _2FLOOR, _2FLOOR_1 and _2FLOOR_2 take ids 0, 1 and 2; any other key gets the last
        // id and ShowOnb1NativeFlag and is still used as the adKey. Every branch uses layout 0.
        return when (key) {
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> AdLoadRequest(
                adUnitConfig   = AdUnitFactory.createAdUnitConfig(item.nativeAd.nativeAdIds[0]),
                layoutResId    = NativeOBUtils.getLayoutId(0),
                layoutResIdList = null,
                isReloadInBackground = true,
                adKey          = key,
                shouldLoadAd   = flags.isEnabled(OnboardingRemoteFlags.ShowOnb1NativeHighFlag)
            )
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> AdLoadRequest(
                adUnitConfig   = AdUnitFactory.createAdUnitConfig(item.nativeAd.nativeAdIds[1]),
                layoutResId    = NativeOBUtils.getLayoutId(0),
                layoutResIdList = null,
                isReloadInBackground = true,
                adKey          = key,
                shouldLoadAd   = flags.isEnabled(OnboardingRemoteFlags.ShowOnb1NativeHigh1Flag)
            )
            "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> AdLoadRequest(
                adUnitConfig   = AdUnitFactory.createAdUnitConfig(item.nativeAd.nativeAdIds[2]),
                layoutResId    = NativeOBUtils.getLayoutId(0),
                layoutResIdList = null,
                isReloadInBackground = true,
                adKey          = key,
                shouldLoadAd   = flags.isEnabled(OnboardingRemoteFlags.ShowOnb1NativeHigh2Flag)
            )
            else -> AdLoadRequest(
                adUnitConfig   = AdUnitFactory.createAdUnitConfig(item.nativeAd.nativeAdIds.last()),
                layoutResId    = NativeOBUtils.getLayoutId(0),
                layoutResIdList = null,
                isReloadInBackground = true,
                adKey          = key,
                shouldLoadAd   = flags.isEnabled(OnboardingRemoteFlags.ShowOnb1NativeFlag)
            )
        }
    }

    /**
     * Request for the onboarding content page [i]. Pages 0, 1 and 3 use all [adUnitIds] only when
     * their high-floor flag is on and otherwise just the last id; other pages are not loaded.
     */
    fun buildContentConfig(i: Int, layoutId: Int, adUnitIds: List<String>): AdLoadRequest {
        val flags = FlagsHolder.flags
        // Example: i = 1, adUnitIds [a, b, c] and the Onb2 high flag off give ids [c], key
        // PRELOAD_KEY_OB_CONTENT_BY_INDEX_2 and loading per ShowOnb2NativeFlag. For pages 0, 1 and
        // 3 with the high flag off, an empty adUnitIds makes last() throw.
        val (effectiveIds, shouldLoad) = when (i) {
            0 -> {
                val ids = if (flags.isEnabled(OnboardingRemoteFlags.ShowOnb1NativeHighFlag)) adUnitIds
                          else AdUnitListUtils.singletonIdList(adUnitIds.last())
                ids to flags.isEnabled(OnboardingRemoteFlags.ShowOnb1NativeFlag)
            }
            1 -> {
                val ids = if (flags.isEnabled(OnboardingRemoteFlags.ShowOnb2NativeHighFlag)) adUnitIds
                          else AdUnitListUtils.singletonIdList(adUnitIds.last())
                ids to flags.isEnabled(OnboardingRemoteFlags.ShowOnb2NativeFlag)
            }
            3 -> {
                val ids = if (flags.isEnabled(OnboardingRemoteFlags.ShowOnb4NativeHighFlag)) adUnitIds
                          else AdUnitListUtils.singletonIdList(adUnitIds.last())
                ids to flags.isEnabled(OnboardingRemoteFlags.ShowOnb4NativeFlag)
            }
            else -> adUnitIds to false
        }
        // Spreads the chosen ids into the vararg factory, so a high-floor page passes its whole
        // list as one config.
        val adUnitConfig = AdUnitFactory.createAdUnitConfig(*effectiveIds.toTypedArray())
        return AdLoadRequest(
            adUnitConfig   = adUnitConfig,
            layoutResId    = layoutId,
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey          = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${i + 1}",
            shouldLoadAd   = shouldLoad
        )
    }

    /**
     * Builds a full-screen onboarding request for the given [key].
     * Returns `null` when no [OnboardingConfig.OnboardingItem.OnboardingAdFullScreen] is configured.
     */
    fun buildFullScreenConfig(key: String): AdLoadRequest? {
        val debug = DebugConfigHolder.getInstance().getOnboardingConfig()
        // Takes the first full-screen item; the type check smart-casts it so nativeAdConfig can be
        // read.
        val item  = debug.listOnboarding
            .firstOrNull { it is OnboardingConfig.OnboardingItem.OnboardingAdFullScreen }
            ?: return null
        val flags = FlagsHolder.flags
        val nac   = item.nativeAdConfig
        // Keys _2FLOOR, _2FLOOR_1 and _2FLOOR_2 take ids 0, 1 and 2; any other key takes id 3 with
        // ShowOnb3NativeFlag, which needs at least four ids.
        val (adUnitId, showAd) = when (key) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"   -> nac.nativeAdIds[0] to flags.isEnabled(OnboardingRemoteFlags.ShowOnb3NativeHighFlag)
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> nac.nativeAdIds[1] to flags.isEnabled(OnboardingRemoteFlags.ShowOnb3NativeHigh1Flag)
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> nac.nativeAdIds[2] to flags.isEnabled(OnboardingRemoteFlags.ShowOnb3NativeHigh2Flag)
            else -> nac.nativeAdIds[3] to flags.isEnabled(OnboardingRemoteFlags.ShowOnb3NativeFlag)
        }
        // Layout is fixed to LAYOUT_1 whatever the key, unlike the LFO requests, whose layout
        // follows a flag value.
        return AdLoadRequest(
            adUnitConfig   = AdUnitFactory.createAdUnitConfig(adUnitId),
            layoutResId    = nac.resolveLayoutId(LayoutVariant.LAYOUT_1),
            layoutResIdList = null,
            isReloadInBackground = true,
            adKey          = key,
            shouldLoadAd   = showAd
        )
    }
}
