/*
 * Builds a native ad config whose shape follows the AdUnitId subtype, one id or a high/low
 * priority pair, and wraps any config in a NativeAdView tied to an activity and lifecycle owner.
 */
package ads.unit

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.nativeads.NativeAdConfig
import app.nativeads.NativeAdView
import nativeadsdouble.NativeAdConfigDouble

fun createAdConfig(adUnitId: AdUnitId, autoLoadAd: Boolean, layoutId: Int): NativeAdConfig {
    return when (adUnitId) {
        is AdUnitId.AdUnitIdSingle -> {
            NativeAdConfig(autoLoadAd, layoutId, adUnitId.adUnitId, true)
        }

        is AdUnitId.AdUnitIdDouble -> {
            NativeAdConfigDouble(
                adUnitId.highPriority, adUnitId.lowPriority, autoLoadAd, layoutId, true
            )
        }

        else -> {
            // Any other AdUnitId subtype ends here; a plain Throwable is thrown, which catch
            // blocks for Exception will not intercept.
            throw Throwable("The ad unit id quantity does not match, please check again!")
        }
    }
}

fun createAdController(activity: Activity, lifecycle: LifecycleOwner, config: NativeAdConfig) =
    if (config is NativeAdConfigDouble)
        NativeAdView(activity, lifecycle, config)
    else NativeAdView(activity, lifecycle, config)
