/*
 * Preloads full-screen OB native ads with preloadNativeOb3DoubleIds rather than
 * preloadNativeObWithKeys, using two fixed keys.
 */
package app.splash2

import app.ads.preload.AdPreloadHelper

suspend fun BaseSplashActivity.requestAdsAtSplashThird() {
    AdPreloadHelper.preloadNativeOb3DoubleIds(
        this,
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
    )
}
