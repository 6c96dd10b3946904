package app.ads.splash

import ads.ApNativeAd
import ads.unit.AdUnitId
import runnables.ActivityRef

suspend fun loadNativeAdFullScreen(
    activityRef: ActivityRef,
    adUnitId: AdUnitId
): ApNativeAd? {
    // Only a triple id starts a load. Any other AdUnitId returns null without loading anything.
    return if (adUnitId is AdUnitId.AdUnitIdTriple) {
        NativeSplashFullScreenUtils.loadTripleNativeId(
            activityRef,
            adUnitId.highPriority,
            adUnitId.mediumPriority,
            adUnitId.lowPriority
        )
    } else null
}
