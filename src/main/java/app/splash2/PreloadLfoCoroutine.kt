/*
 * Preloads the LFO1 native under the _2 floor key together with the all-price key.
 */
package app.splash2

import app.melrevan.MelreVanUtils

suspend fun preloadLfoCoroutine(activity: BaseSplashActivity) {
    MelreVanUtils.preloadLf01NativeDoubleIds(
        activity,
        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
        "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
    )
}
