/*
 * Suspending splash extension that preloads native OB1 ads through AdPreloadHelper under two keys.
 */
package app.splash2

import app.ads.preload.AdPreloadHelper

suspend fun BaseSplashActivity.requestAdsAtSplashSecond() {
    AdPreloadHelper.preloadNativeObWithKeys(
        this,
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
    )
}
