/*
 * Base for native ad loading strategies: subclasses choose which units to try and call
 * loadWithLogging, which runs one load and logs its start and outcome. The registry is created
 * lazily on first use and shared by every load of one strategy instance.
 */
package app.ads.nativeload

import ads.tracker.AdCallbackRegistry
import android.content.Context
import android.util.Log
import app.nativeads.NativeAdLoadContinuation
import com.ads.control.helper.adnative.params.NativeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

abstract class NativeLoadStrategy {

    protected val adManager by lazy { AdCallbackRegistry() }

    private val loading = AtomicBoolean()

    abstract suspend fun loadNativeAdWithStrategy(context: Context): NativeResult

    protected suspend fun loadWithLogging(context: Context, adUnitId: String, priorityLoader: Int, isHighFloor: Boolean): NativeResult {
        loading.compareAndSet(false, true)
        Log.i("FOR_TESTER_AD_STATE", "Ad with id($adUnitId) starting load ad ...")
        val result =
            withContext(Dispatchers.Main) {
                NativeAdLoadContinuation(context, adManager, adUnitId, priorityLoader, isHighFloor).loadNativeAd()
            }
        loading.compareAndSet(true, false)
        // Results other than Loaded or FailToLoad are returned without a log line.
        if (result is NativeResult.Loaded) {
            Log.i("FOR_TESTER_AD_STATE", "Ad with id($adUnitId) has loaded with result: $result")
        } else if (result is NativeResult.FailToLoad) {
            Log.i("FOR_TESTER_AD_STATE", "Ad with id($adUnitId) has load error with result: $result")
        }
        return result
    }
}
