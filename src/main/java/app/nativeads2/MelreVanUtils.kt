/*
 * Decides which native ad requests to preload for the LFO2 step while the first language screen is
 * open, using remote flags and the requests the ad manager already holds. preloadNativeDupAtLfo1
 * stops if either of the first two floor keys is present, then picks the third floor, the
 * all-price unit, or the third floor with an all-price fallback.
 */
package app.nativeads2

import ads.fenrarix.AdManager
import ads.remoteconfig.RemoteConfigs
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativeHigh1Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativeHigh2Pref
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativeHighPref
import ads.remoteconfig.RemoteFirstOpenConfig.Show202Lfo2NativePref
import ads.unit.showPreloaded
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity

internal object MelreVanUtils {
    /**
     * True when at least one of the three high-floor flags is on; the all-price flag is not read
     * here.
     */
    fun isAnyLfoPreloaded(): Boolean =
        RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHighPref) ||
                RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHigh1Pref) ||
                RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHigh2Pref)

    /**
     * A key counts as preloaded as soon as the ad manager holds any request under it, whether or
     * not an ad has arrived.
     */
    fun isPreloaded(preloadKey: String): Boolean {
        return !AdManager.instance.getRequests(preloadKey = preloadKey).isEmpty()
    }

    suspend fun preloadNativeDupAtLfo1(activity: VslFOLanguage1Activity) {
        // These literals must equal the preloadKey values in lfo2FloorRequest and
        // lfo2Floor1Request, or this early exit never fires.
        val native1Loaded = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val native2Loaded = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")

        if (native1Loaded || native2Loaded) return

        fun preload2() {
            showPreloaded(
                AdManager.instance,
                activity,
                lfo2Floor2Request()
            )
        }

        fun preloadAllPrice() {
            showPreloaded(
                AdManager.instance,
                activity,
                lfo2AllPriceRequest()
            )
        }

        // With both flags on, the third floor is preloaded and the all-price unit is requested
        // only if it yields no ad; the all-price flag alone preloads all-price; the third-floor
        // flag alone preloads the third floor; with both off nothing is preloaded.
        if (RemoteConfigs.config.getBoolean2(Show202Lfo2NativePref) && RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHigh2Pref)) {
            preload2()
            // Fall back to the all-price unit when the high floor yields no ad.
            val result = AdManager.instance.loadNative("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
            // A null result and a result without a nativeAd are both treated as no ad.
            if (result?.nativeAd == null) {
                preloadAllPrice()
            }
        } else if (RemoteConfigs.config.getBoolean2(Show202Lfo2NativePref) && !RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHigh2Pref)) {
            preloadAllPrice()
        } else if (!RemoteConfigs.config.getBoolean2(Show202Lfo2NativePref) && RemoteConfigs.config.getBoolean2(Show202Lfo2NativeHigh2Pref)) {
            preload2()
        }
    }
}
