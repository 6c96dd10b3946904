/*
 * Loads a native ad from one unit in a single attempt with no fallback, logging the result under
 * the tester tag before returning it.
 */
package app.ads.nativeload

import android.content.Context
import android.util.Log
import com.ads.control.helper.adnative.params.NativeResult

class NativeLoadSingleStrategy(
    private val adUnitId: String,
    private val priorityLoader: Int
) : NativeLoadStrategy() {
    override suspend fun loadNativeAdWithStrategy(context: Context): NativeResult {
        return loadWithLogging(context, adUnitId, priorityLoader, false).also {
            Log.i("FOR_TESTER_AD_STATE", "load native ad single with result: $adUnitId $it")
        }
    }
}
