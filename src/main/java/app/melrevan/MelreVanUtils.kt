/*
 * Shows preloaded LFO native ads by passing requests from MelreVanPreloads to AdManager. The two
 * suspend methods choose one of two requests, or both in order. They show the first, suspend on
 * awaitNative for its key, and show the second only when no native ad came back. The has methods
 * and isPreloaded let callers check remote flags and preload state first.
 */
package app.melrevan

import ads.fenrarix.AdManager
import ads.unit.showPreloaded
import android.app.Activity
import app.ads.preload2.Language1BaseActivity
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.splash2.BaseSplashActivity
import app.melrevan.MelreVanPreloads.buildLfo2AllPriceConfig
import app.melrevan.MelreVanPreloads.buildLfo2SecondFloor2Config
import app.melrevan.MelreVanPreloads.configForKey

object MelreVanUtils {

    fun showPreloadedNative(activity: Activity, key: String) {
        // LFO2 keys cannot be shown through this method, because configForKey swaps them for the
        // LFO1 all-price request.
        AdManager.getInstance().showPreloaded(activity, configForKey(key))
    }

    fun hasLfo1Ads(): Boolean {
        val c = RemoteConfigHolder.config
        // Only the three High floor flags count, so this returns false when only the all-price
        // flag is on.
        return c.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHighKey) ||
               c.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHigh1Key) ||
               c.getBoolean2(TemplateRemoteConfig.Show201Lfo1NNativeHigh2Key)
    }

    fun hasLfo2Ads(): Boolean {
        val c = RemoteConfigHolder.config
        return c.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHighKey) ||
               c.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHigh1Key) ||
               c.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHigh2Key)
    }

    fun isPreloaded(key: String): Boolean =
        AdManager.getInstance().getPreloaded(key).isNotEmpty()

    suspend fun preloadLf01NativeDoubleIds(activity: BaseSplashActivity, key1: String, key2: String) {
        val c1 = configForKey(key1)
        val c2 = configForKey(key2)
        // When both requests are persistent, key1 is shown first and key2 only as a fallback. When
        // exactly one is persistent, only that one is shown. When neither is, nothing is shown.
        when {
            c1.persistent && !c2.persistent -> showPreloadedNative(activity, key1)
            c1.persistent && c2.persistent -> {
                showPreloadedNative(activity, key1)
                // Fall back to the second id when the first one yields no ad
                val r = AdManager.getInstance().awaitNative(key1)
                // Either a null result or a null nativeAd triggers the fallback.
                if (r?.nativeAd == null) showPreloadedNative(activity, key2)
            }
            !c1.persistent && c2.persistent -> showPreloadedNative(activity, key2)
        }
    }

    suspend fun preloadNativeDupAtLFO1(activity: Language1BaseActivity) {
        val key1 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR"
        val key2 = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
        val preloaded1 = isPreloaded(key1)
        val preloaded2 = isPreloaded(key2)
        // An existing preload under either of these keys ends the method before anything is shown,
        // although the method then shows the 2FLOOR_2 and all-price requests.
        if (preloaded1 || preloaded2) return
        val prefs = RemoteConfigHolder.config
        val remean1 = prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeKey)
        val remean2 = prefs.getBoolean2(TemplateRemoteConfig.Show202Lfo2NNativeHigh2Key)
        when {
            remean1 && remean2 -> {
                AdManager.getInstance().showPreloaded(activity, buildLfo2SecondFloor2Config())
                // Fall back to the all-price ad when the high floor one yields no ad
                val r = AdManager.getInstance().awaitNative("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
                if (r?.nativeAd == null) AdManager.getInstance().showPreloaded(activity, buildLfo2AllPriceConfig())
            }
            remean1 && !remean2 -> AdManager.getInstance().showPreloaded(activity, buildLfo2AllPriceConfig())
            !remean1 && remean2 -> AdManager.getInstance().showPreloaded(activity, buildLfo2SecondFloor2Config())
        }
    }
}
