package app.nativeads3

import ads.fenrarix.AdManager
import ads.unit.AdUnitId
import app.melrotia.config.DebugConfigHolder
import app.prefs2.LayoutVariant
import app.remoteconfig2.OnboardingRemoteFlags
import app.systemconfig.LanguageConfig
import app.util.AdUnitListUtils

// Template 3's names for the config and request members the app already has.
internal val LanguageConfig.lfo1Config get() = nativeAd1
internal val LanguageConfig.lfo2Config get() = nativeAd2
internal val OnboardingRemoteFlags.layoutNativeAdsLanguage1 get() = getLayoutNativeAdsLanguage1()
internal val OnboardingRemoteFlags.layoutNativeAdsLanguage2 get() = getLayoutNativeAdsLanguage2()
internal fun AdUnitListUtils.singletonIdList(id: String) = singletonListOf(id)
internal fun AdManager.isPreloadAvailable(key: String) = isPreloaded(key)

/** The OB1 page's native layout: the first onboarding page's, by its remote layout key. */
internal object NativeOBUtils {
    fun getLayoutId(index: Int) = DebugConfigHolder.getInstance().onboardingConfig.listOnboarding[index].nativeAdConfig
        .resolveLayoutId(LayoutVariant.entries.firstOrNull { it.label == OnboardingRemoteFlags.getPreferences().getString(OnboardingRemoteFlags.NativeAdsOnb1LayoutFlag.key, null) } ?: LayoutVariant.LAYOUT_1)
}

/** A native request: the layout takes the request's count slot (the layout the ad view inflates). */
internal fun AdLoadRequest(adUnitConfig: AdUnitId, layoutResId: Int, layoutResIdList: Int?, isReloadInBackground: Boolean, adKey: String, shouldLoadAd: Boolean) =
    app.ads3.AdLoadRequest(adUnitConfig, layoutResId, layoutResIdList, isReloadInBackground, adKey, shouldLoadAd)
internal fun AdManager.getPreloadedAds(key: String) = getPreloaded(key)
internal suspend fun AdManager.awaitResult(key: String) = awaitNative(key)
internal val com.ads.control.helper.adnative.params.NativeResult.Loaded.c get() = nativeAd
