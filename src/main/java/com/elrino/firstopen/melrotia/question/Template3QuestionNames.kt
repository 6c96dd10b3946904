package com.elrino.firstopen.melrotia.question

import ads.unit.AdUnitId
import app.ads3.AdLoadRequest
import app.config4.QuestionConfig
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.selection.SelectionAdapter
import app.systemconfig.NativeAdConfig
import app.util.AdUnitFactory

// Template 3's question screens' names for the request form and config members the app already has.
internal fun AdLoadRequest(adUnitId: AdUnitId, requestCount: Int, preloadKey: String, autoReload: Boolean) =
    app.ads3.AdLoadRequest(adUnitId, requestCount, preloadKey, autoReload)
internal fun AdLoadRequest.getAdUnitId() = adUnitId
internal fun AdLoadRequest.getRequestCount() = requestCount
internal fun AdLoadRequest.getPreloadKey() = preloadKey
internal fun AdLoadRequest.getIsAutoReload() = persistent
internal val SelectionAdapter.selectedItems get() = getSelectedItems()

/** A question's native request: its ad config's ids and layout, loaded when its remote flag is on. */
private fun questionAd(ad: Any?, key: String, enabled: Boolean) = (ad as NativeAdConfig).let {
    app.ads3.AdLoadRequest(AdUnitFactory.createAdUnitConfig(*it.nativeAdIds.toTypedArray()), it.layoutId, key, enabled)
}
val QuestionConfig.fetchNativeQuestion1Config
    get() = questionAd(nativeAd1, "PRELOAD_KEY_NATIVE_QES1", FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowQes1NativeFlag))
val QuestionConfig.fetchNativeQuestion2Config
    get() = questionAd(nativeAd2, "PRELOAD_KEY_NATIVE_QES2", FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowQes2NativeFlag))
