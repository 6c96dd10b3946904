package app.fenrarix

import android.app.Activity
import ads.fenrarix.AdManager
import ads.unit.showPreloaded
import app.ads3.AdLoadRequest
import app.config.ConfigBase
import app.config.remote.FirstOpenTemplateConfig as Flags
import app.config.remote.FirstOpenTemplateConfig.LayoutNativeAdsOnb1
import app.config.remote.FirstOpenTemplateConfig.LayoutNativeAdsOnb2
import app.config.remote.FirstOpenTemplateConfig.LayoutNativeAdsOnb4
import app.config.remote.FirstOpenTemplateConfig.ShowMelreVan2
import app.config.remote.FirstOpenTemplateConfig.ShowMelreVan2High
import app.config.remote.FirstOpenTemplateConfig.ShowMelreVan2High1
import app.config.remote.FirstOpenTemplateConfig.ShowMelreVan2High2
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb3
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb3High
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb3High1
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb3High2
import app.prefs2.LayoutVariant
import app.prefs2.PreferenceKey
import app.systemconfig.OnboardingConfig
import app.util.AdUnitFactory
import preload.*
import vsltwoads.ObRequestFactory

// Template 2's native ad preloads, read from its config (ConfigBase) and its remote flags.

private val pages get() = ConfigBase.getConfig().onboardingConfig.listOnboarding

// The stored layout variant of [key]; blank, unknown or unreadable gives the key's default.
private fun variant(key: PreferenceKey.ModelKey<LayoutVariant>) = runCatching {
    val stored = Flags.getPreferences().getString(key.key, key.value.label)
    LayoutVariant.values().firstOrNull { it.label == stored }
}.getOrNull() ?: key.value

/** The full-screen onboarding page's native request for a floor key (ids 0..2), any other key the all-price id (3). */
fun createObFullScreenPreload(preloadKey: String): AdLoadRequest? {
    val item = pages.find { it is OnboardingConfig.OnboardingItem.OnboardingAdFullScreen } ?: return null
    val (index, flag) = when (preloadKey) {
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> 0 to ShowNativeOnb3High.config
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> 1 to ShowNativeOnb3High1.config
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> 2 to ShowNativeOnb3High2.config
        else -> 3 to ShowNativeOnb3.config
    }
    val id = item.nativeAdConfig.nativeAdIds.getOrNull(index) ?: return null
    return AdLoadRequest(AdUnitFactory.createAdUnitConfig(id), item.nativeAdConfig.layoutId, null, true, preloadKey, Flags.getBoolean2(flag))
}

object ObPreloader {
    /** Onboarding page [index]'s native layout: the remote variant of its layout key. */
    fun readObLayout(index: Int): Int {
        val ad = pages[index].nativeAdConfig
        return when (index) {
            0 -> ad.resolveLayoutId(variant(LayoutNativeAdsOnb1.config))
            1 -> ad.resolveLayoutId(variant(LayoutNativeAdsOnb2.config))
            3 -> ad.resolveLayoutId(variant(LayoutNativeAdsOnb4.config))
            else -> ad.layoutId
        }
    }

    /** Preloads onboarding page [index]'s native ad under the key its page takes it from. */
    fun loadObFullScreenAd(activity: Activity, index: Int) = AdManager.getInstance().showPreloaded(activity,
        ObRequestFactory.createOnboardingRequest(index, readObLayout(index), pages[index].nativeAdConfig.nativeAdIds))

    fun preloadOnboardingNative(activity: Activity, index: Int) = loadObFullScreenAd(activity, index)

    val hasAnyObFullScreenFlag get() = Flags.getBoolean2(ShowNativeOnb3High.config) ||
        Flags.getBoolean2(ShowNativeOnb3High1.config) || Flags.getBoolean2(ShowNativeOnb3High2.config)

    fun isObFullScreenPreloadEnabled() = hasAnyObFullScreenFlag

    /** The full-screen page's floors and its all-price ad, each whose flag is on. */
    suspend fun preloadNativeFullScrAtOb2(activity: Activity) {
        listOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1",
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2", "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            .mapNotNull { createObFullScreenPreload(it) }.filter { it.persistent && !AdManager.getInstance().isPreloaded(it.preloadKey) }
            .forEach { AdManager.getInstance().showPreloaded(activity, it) }
    }
}

/** The preloads of the language screens. */
object LfoPreloader {
    fun isAnyLfoTwoFloorEnabled() = Flags.getBoolean2(ShowMelreVan2High.config) ||
        Flags.getBoolean2(ShowMelreVan2High1.config) || Flags.getBoolean2(ShowMelreVan2High2.config)

    fun hasCachedAd(key: String) = AdManager.getInstance().isPreloaded(key)

    /** The second language screen's native ads, preloaded on the first one: each floor whose flag is on, and the all-price one. */
    fun preloadNativeDupAtLfo1(activity: Activity) {
        val manager = AdManager.getInstance()
        if (Flags.getBoolean2(ShowMelreVan2High.config)) manager.showPreloaded(activity, createLfo2FloorPreload())
        if (Flags.getBoolean2(ShowMelreVan2High1.config)) manager.showPreloaded(activity, createLfo2Floor1Preload())
        if (Flags.getBoolean2(ShowMelreVan2High2.config)) manager.showPreloaded(activity, createLfo2Floor2Preload())
        if (Flags.getBoolean2(ShowMelreVan2.config)) manager.showPreloaded(activity, createLfoAllPricePreload())
    }
}

/** The ad manager's preloads under the names template 2's onboarding pages use. */
fun AdManager.Companion.preloader() = AdManager.getInstance()
fun AdManager.getPreloadedAds(key: String) = getPreloaded(key)
