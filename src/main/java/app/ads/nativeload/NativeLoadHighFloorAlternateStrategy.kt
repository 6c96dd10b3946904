/*
 * Tries the high-floor ad unit first and falls back to the all-price unit once, only when that
 * first attempt returns FailToLoad.
 */
package app.ads.nativeload

import android.content.Context
import com.ads.control.helper.adnative.params.NativeResult

class NativeLoadHighFloorAlternateStrategy(
    private val adUnitIdHighFloor: String,
    private val adUnitIdAllPrice: String,
    private val priceFloor: Int
) : NativeLoadStrategy() {
    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult {
        val resultHighFloor = loadWithLogging(context, adUnitIdHighFloor, priceFloor, true)
        return when (resultHighFloor) {
            is NativeResult.FailToLoad -> {
                // The fallback reuses priceFloor as its priority value but marks the attempt as
                // not high-floor.
                loadWithLogging(context, adUnitIdAllPrice, priceFloor, false)
            }

            else -> {
                resultHighFloor
            }
        }
    }
}
