/*
 * Loads the full-screen splash native ad from a three-tier ad unit id by passing its high, medium
 * and low ids to the fallback loader; any other id kind yields null.
 */
package app.ads.splash

import ads.model.ApNativeAd
import ads.unit.AdUnitId
import androidx.appcompat.app.AppCompatActivity

suspend fun loadNativeAdFullScreen(
    activityRef: AppCompatActivity,
    adUnitId: AdUnitId
): ApNativeAd? {
    return if (adUnitId is AdUnitId.AdUnitIdTriple) {
        NativeSplashFullScreenUtils.loadTripleNativeId(
            activityRef,
            adUnitId.highPriority,
            adUnitId.mediumPriority,
            adUnitId.lowPriority
        )
    } else null
}
