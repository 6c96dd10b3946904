package com.elrino.firstopen.vsltemplate1.language

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ads.remoteconfig.RemoteConfigs
import ads.remoteconfig.RemoteFirstOpenConfig.EnableLanguageDupPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show201Lfo1NativePref
import app.ads3.AdLoadRequest
import app.firstopen.FirstOpenSdk
import app.language.LanguageActivity2
import app.language.requestAds
import app.util.AdUnitFactory
import kotlinx.coroutines.launch

/**
 * Template 1's language screen: its native ad is the first language ad; while it shows, the
 * second language ads are preloaded (when the language screen is doubled).
 */
class VslFOLanguage1Activity : LanguageActivity2() {
    override fun buildNativeAdConfig(): AdLoadRequest? {
        val ad = FirstOpenSdk.getConfig().languageConfig().nativeAd1
        if (ad.nativeAdIds.isEmpty()) return null
        return AdLoadRequest(AdUnitFactory.createAdUnitConfig(*ad.nativeAdIds.toTypedArray()), ad.layoutId, null, true,
            "PRELOAD_KEY_NATIVE_LFO1", RemoteConfigs.config.getBoolean2(Show201Lfo1NativePref))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (RemoteConfigs.config.getBoolean2(EnableLanguageDupPref)) {
            lifecycleScope.launch { requestAds(this@VslFOLanguage1Activity) }
        }
    }
}
