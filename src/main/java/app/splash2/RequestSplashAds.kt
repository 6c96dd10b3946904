package app.splash2

import app.melrevan.MelreVanUtils

suspend fun BaseSplashActivity.requestAdsAtSplash() {
    // Uses MelreVanUtils rather than AdPreloadHelper, passing two fixed LFO1 preload keys.
    MelreVanUtils.preloadLf01NativeDoubleIds(
        this,
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")
}
