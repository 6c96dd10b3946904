package app.nativeads2

import android.app.Activity
import ads.fenrarix.AdManager
import ads.unit.AdUnitId
import ads.unit.showPreloaded
import app.ads3.AdLoadRequest
import app.prefs2.LayoutVariant
import app.prefs2.PreferenceKey
import app.prefs2.PreferenceStore
import defaults.DefaultValue

// Template 1's names for the ad helpers template 4 already has.
internal val AdManager.Companion.instance: AdManager get() = AdManager.getInstance()
internal fun AdManager.getRequests(preloadKey: String) = getPreloaded(preloadKey)
internal suspend fun AdManager.loadNative(key: String) = awaitNative(key)
internal fun showPreloaded(manager: AdManager, activity: Activity, request: AdLoadRequest?) = manager.showPreloaded(activity, request)
internal val <T : DefaultValue> PreferenceKey.ModelKey<T>.defaultValue: T get() = value
internal val LayoutVariant.value: String get() = label
internal fun PreferenceStore.getPrefs() = getPreferences()

/** A native request: [layoutId] takes the request's count slot (the layout the ad view inflates). */
internal fun AdLoadRequest(adUnitConfig: AdUnitId, layoutId: Int, isRecyclable: Boolean, preloadKey: String, isPrior: Boolean) =
    AdLoadRequest(adUnitConfig, layoutId, null, isRecyclable, preloadKey, isPrior)

/** The second language screen's native ad. */
internal val app.systemconfig.LanguageConfig.nativeAdConfig get() = nativeAd2
internal fun AdManager.Companion.getPreloadStore() = AdManager.getInstance()
internal fun AdManager.hasKey(preloadKey: String) = isPreloaded(preloadKey)
