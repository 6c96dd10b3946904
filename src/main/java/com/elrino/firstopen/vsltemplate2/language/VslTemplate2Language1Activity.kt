/*
 * Configures the first language screen's native ad preload and starts ad loads for the screens
 * that follow, all driven by remote-config flags. createPreloadConfig picks the ad ids from the
 * language config's melreVan1 entry and a layout from the stored remote layout variant. onCreate
 * starts either the question-screen native preload or the onboarding full-screen preloads, and
 * requests the duplicate-language ads when EnableLanguageDup is on. When an ad is dismissed, the
 * same flag decides whether the second language activity opens.
 */
package com.elrino.firstopen.vsltemplate2.language

import ads.unit.showPreloaded
import android.os.Bundle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import languagebase.AbsTemplate2LanguageActivity
import app.template2.VslTemplate2LanguageModel
import ads.fenrarix.AdManager
import app.fenrarix.ObPreloader
import app.fenrarix.createObFullScreenPreload
import app.prefs2.LayoutVariant
import remoteconfig.FirebaseFirstOpenConfig
import remoteconfig.RemoteConfigKey
import app.ads3.AdLoadRequest
import app.config.ConfigBase
import app.config.VslTemplate2Config
import app.util.AdUnitFactory
import androidx.lifecycle.lifecycleScope
import app.nativeads2.defaultValue
import app.config.melreVan1
import app.config.createNativeQes1Request
import app.language.ui2.requestAds as requestLanguageDupAds
import app.nativeads2.value

class VslTemplate2Language1Activity : AbsTemplate2LanguageActivity<VslTemplate2LanguageModel>() {

    override fun createPreloadConfig(): AdLoadRequest? {
        val nativeConfig = ConfigBase.getConfig().languageConfig().melreVan1
        val shouldLoadDualNative = FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowMelreVan1High)
        // With ShowMelreVan1High on, every configured id is loaded; otherwise only index 1, so
        // the list needs at least two entries or indexing throws.
        val targetConfigs = if (shouldLoadDualNative) {
            nativeConfig.nativeAdIds.toTypedArray()
        } else {
            arrayOf(nativeConfig.nativeAdIds[1]) // Only load native 2
        }
        // The chosen ids are spread into one ad unit config: with three configured ids in dual
        // mode it gets three, otherwise only the single id.
        val adUnitId = AdUnitFactory.createAdUnitConfig(*targetConfigs)
        val layoutKey = RemoteConfigKey.LayoutNativeAdsLanguage1
        // Stored layout variant, falling back to the key's default when missing, blank or unknown
        val layoutFromCloud = runCatching {
            val preferences = FirebaseFirstOpenConfig.getPreferences()
            val defaultValue = layoutKey.defaultValue as LayoutVariant
            val storedValue = preferences.getString(layoutKey.key, defaultValue.value)
                ?.takeUnless { it.isBlank() }
                ?: defaultValue.value
            // A stored string that matches no variant's value, say an unknown name, also resolves
            // to the default.
            LayoutVariant.values().firstOrNull { it.value == storedValue } ?: defaultValue
        }.getOrNull()
        // The variant is mapped to a layout resource by the melreVan1 config.
        val layoutResId = nativeConfig.resolveLayoutId(layoutFromCloud ?: layoutKey.defaultValue as LayoutVariant)
        // The last argument follows the ShowMelreVan1 flag, separately from the dual-native
        // choice above.
        return AdLoadRequest(
            adUnitId,
            layoutResId,
            null,
            true,
            "PRELOAD_KEY_NATIVE_LFO1",
            FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowMelreVan1)
        )
    }

    /**
     * With EnableLanguageDup off, dismissing the ad does nothing here.
     */
    override fun onAdDismissed(item: VslTemplate2LanguageModel) {
        if (FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.EnableLanguageDup)) {
            startNextActivity(VslTemplate2Language2Activity::class.java)
        }
    }

    /**
     * Intentionally empty: this screen does no work before its content.
     */
    override fun onBeforeContent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            languageState
                .filter { it.selectedItem != null }
                .first()
        }
        if (FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.EnableLanguageDup)) {
            // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                requestLanguageDupAds()
            }
        }
        // The two preload sets are exclusive: with the question screen on, only the Qes1 native is
        // considered, and the onboarding full-screen ads are not preloaded.
        if (FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowQuestionScreen)) {
            if (FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowNativeQes1)) {
                // The first question screen's native ad is preloaded.
                AdManager.getInstance()
                    .showPreloaded(this, (ConfigBase.getConfig() as VslTemplate2Config).createNativeQes1Request())
            }
        } else {
            // ShowNativeOnb1 and ShowNativeOnb3High are checked independently, so both preloads
            // may start.
            if (FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowNativeOnb1)) {
                ObPreloader.loadObFullScreenAd(this, 0)
            }
            if (FirebaseFirstOpenConfig.getBoolean(RemoteConfigKey.ShowNativeOnb3High)) {
                AdManager.getInstance().showPreloaded(
                    this,
                    createObFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                )
            }
        }
    }


}
