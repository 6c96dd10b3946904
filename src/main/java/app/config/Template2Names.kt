package app.config

import app.ads3.AdLoadRequest
import app.systemconfig.LanguageConfig
import app.systemconfig.NativeAdConfig
import app.util.AdUnitFactory

/** A first-open template's config (sections that may be missing). */
typealias VslConfigBase = firstopen.config.VslTemplateConfig

/** The first language screen's native ad. */
val LanguageConfig.melreVan1 get() = nativeAd1

/** The question screens' native ads (a [NativeAdConfig] each, or none). */
internal fun VslTemplate2Config.createNativeQes1Request() = nativeRequest(questionConfig.nativeAd1, "PRELOAD_KEY_NATIVE_QES1")
internal fun VslTemplate2Config.createNativeQes2Request() = nativeRequest(questionConfig.nativeAd2, "PRELOAD_KEY_NATIVE_QES2")

private fun nativeRequest(ad: Any?, key: String): AdLoadRequest? = (ad as? NativeAdConfig)?.takeIf { it.nativeAdIds.isNotEmpty() }?.let {
    AdLoadRequest(AdUnitFactory.createAdUnitConfig(*it.nativeAdIds.toTypedArray()), it.layoutId, null, true, key, true)
}
