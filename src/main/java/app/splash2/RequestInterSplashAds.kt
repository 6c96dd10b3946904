/*
 * Extension on BaseSplashActivity that preloads native OB1 ads under two fixed keys.
 */
package app.splash2

import app.ads.preload.AdPreloadHelper

suspend fun BaseSplashActivity.requestAdsAtInterSplash() {
    AdPreloadHelper.preloadNativeObWithKeys(
        this,
        "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2",
        "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE"
    )
}
