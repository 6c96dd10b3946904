/*
 * Loads a full-screen splash native ad by trying three ad unit ids in priority order and returning
 * the first one that loads. Each attempt preloads through the ad manager under a placement name,
 * then awaits that placement's executor. The high and medium tiers are tried only when their
 * remote-config flags are set. The low tier always runs last, and its result is returned even when
 * it is null.
 */
package app.ads.splash

import ads.model.ApNativeAd
import ads.unit.AdUnitId
import android.content.Context
import app.ads.nativeload.NativeLoadSingleStrategy
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig as RemoteKey
import app.sdk.FirstOpenSdk
import app.util.AdUnitFactory
import com.ads.control.helper.adnative.params.NativeResult
import kotlinx.coroutines.delay
import androidx.appcompat.app.AppCompatActivity

object NativeSplashFullScreenUtils {

    val timeoutMillis: Long = 60000L
    /**
     * Overwritten before each tier's attempt, so after a call it names the last placement tried,
     * which is not always the one that supplied the ad.
     */
    var currentPlacement = "106_SPL_O_NATIVE_HIGH"

    suspend fun loadTripleNativeId(
        activityRef: AppCompatActivity,
        highPriorityId: String,
        mediumPriorityId: String,
        lowPriorityId: String
    ): ApNativeAd? {
        // 1. Load High Priority ad unit ID
        if (RemoteConfigHolder.config.getBoolean2(RemoteKey.Show106SplONativeHighKey)) {
            currentPlacement = "106_SPL_O_NATIVE_HIGH"
            val highPriorityNativeAd = preloadNative(
                activityRef, currentPlacement, highPriorityId
            )
            if (highPriorityNativeAd != null)
                return highPriorityNativeAd
        }

        // 2. Load Medium Priority ad unit ID
        if (RemoteConfigHolder.config.getBoolean2(RemoteKey.Show106SplONativeHigh1Key)) {
            currentPlacement = "106_SPL_O_NATIVE_HIGH_1"
            val mediumPriorityNativeAd = preloadNative(
                activityRef, currentPlacement, mediumPriorityId
            )
            if (mediumPriorityNativeAd != null)
                return mediumPriorityNativeAd
        }

        // 3. Load Low Priority ad unit ID
        currentPlacement = "106_SPL_O_NATIVE"
        return preloadNative(activityRef, currentPlacement, lowPriorityId)
    }

    // The splash config must supply exactly three native ad unit ids
    fun getAdUnitsConfig(): AdUnitId {
        val template = FirstOpenSdk.config
        // A missing config or id list also fails this check, since null never equals 3, and
        // `require` throws IllegalArgumentException.
        require(template.splashConfig.nativeAdFullScreenConfig?.nativeAdIds?.size == 3) {
            "[SplashConfig] Please ensure to provide a total of 3 ad units for nativeAd"
        }
        val adUnitIds = ArrayList<String>()
        template.splashConfig.nativeAdFullScreenConfig?.nativeAdIds?.let { adUnitIds.addAll(it) }
        // The ids are passed on in the order the config lists them.
        return AdUnitFactory.createAdUnitConfig(*adUnitIds.toTypedArray())
    }

    private suspend fun preloadNative(
        activityRef: Context,
        placement: String,
        adUnitId: String
    ): ApNativeAd? {
        val adManager =
            ads.fenrarix.AdManager.getInstance()
        adManager.preload(placement, activityRef, NativeLoadSingleStrategy(adUnitId, -1), 1)

        delay(100)

        val adExecutor = adManager.getExecutor(placement)
        // If no executor is registered for the placement, this returns null.
        return (adExecutor?.awaitLoad() as NativeResult.Loaded?)?.nativeAd
    }
}
