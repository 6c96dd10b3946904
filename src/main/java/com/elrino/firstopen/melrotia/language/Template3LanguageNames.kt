package com.elrino.firstopen.melrotia.language

import ads.unit.AdUnitId
import app.ads3.AdLoadRequest
import app.melrotia.config.DebugConfigHolder
import app.melrotia.config.VslTemplate3Config
import app.systemconfig.SplashConfig
import app.util.AdUnitFactory
import com.elrino.firstopen.melrotia.question.fetchNativeQuestion1Config

// Template 3's language screens' names for the request form and config members the app already has.
internal fun AdLoadRequest(adUnitId: AdUnitId, preloadKey: String, resId: Int, forceReload: Boolean) =
    app.ads3.AdLoadRequest(adUnitId, resId, preloadKey, forceReload)
internal val AdLoadRequest.resId get() = requestCount
internal fun AdUnitFactory.createAdUnitId(id: String) = createAdUnitConfig(id)
/** The LFO1 native config (the template's language config holds it). */
internal val SplashConfig.language1Config get() = DebugConfigHolder.getConfig().languageConfig.nativeAd1
internal fun VslTemplate3Config.buildQuestion1Ad() = getQuestionConfig().fetchNativeQuestion1Config
