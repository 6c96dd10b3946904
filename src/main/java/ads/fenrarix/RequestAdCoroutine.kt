/*
 * Runs one preload batch: it waits up to ten seconds for a running batch, then loads loadCount
 * native ads one at a time through the load strategy. The executor's atomic counters are shared
 * across batches. requestCount grows by each batch size, and finishedCount grows once per attempt.
 * When the two counters meet, CompletedEvent is emitted and isPreloading is cleared. Loaded
 * results are queued on the executor, flushed, emitted as Consume events and made to forward to
 * the executor's callbacks, while failures are reported to those callbacks.
 */
package ads.fenrarix

import android.content.Context
import ads.AdCallback
import ads.atomic.GuardUntilFalseTimeout
import ads.tracker.AdCallbackRegistry
import app.ads.nativeload.NativeLoadStrategy
import com.ads.control.helper.adnative.params.NativeResult
import kotlinx.coroutines.withTimeoutOrNull

internal class RequestAdCoroutine(
    private val cache: NativeAdPreloadExecutor,
    private val loadCount: Int,
    private val adLoader: NativeLoadStrategy,
    private val appContext: Context
) {
    suspend operator fun invoke() {
        val maxAds = loadCount
        if (cache.isPreloading.get()) {
            cache.log("Waiting preload...")
        }
        // give it up to ~10s for the current preload to finish
        withTimeoutOrNull(10_000) {
            GuardUntilFalseTimeout(cache.isPreloading).run { invoke() }
        }
        // This is reached when the wait ends or when withTimeoutOrNull gives up with null, so
        // after a timeout this batch runs alongside the earlier one.
        cache.log("Starting preload...")
        // Equal counters mean every earlier attempt has finished, so ResetEvent goes out before
        // this batch is added; for example, 3 requested and 3 finished triggers it.
        if (cache.requestCount.get() == cache.finishedCount.get()) {
            cache.emit(PreloadEvent.ResetEvent)
        }
        cache.requestCount.addAndGet(maxAds)
        cache.isPreloading.set(true)

        var done = 0
        try {
            repeat(maxAds) {
                cache.isLoading.set(true)

                val result = adLoader.loadNativeAdWithStrategy(appContext)
                when (result) {
                    is NativeResult.Loaded -> {
                        cache.callbackRegistry.forEachCallback(FlushCallback)

                        val finishedCount = cache.finishedCount.get()
                        // finishedCount grows by one per attempt and requestCount already includes
                        // this batch, so this guard only skips caching when finishedCount has
                        // overtaken requestCount.
                        if (finishedCount <= cache.requestCount.get()) {
                            // save to cache
                            cache.loadedResults.addLast(result)

                            cache.flush()

                            cache.emit(PreloadEvent.Consume(result.nativeAd))

                            // forward the executor's callbacks to the loaded ad
                            result.callback.registerCallback(
                                AdCallbackRegistry.createForwarder(cache.callbackRegistry, false)
                            )
                            cache.log("Native loaded with result: $result")
                        }
                    }

                    is NativeResult.FailToLoad -> {
                        // Mark the callback as load failed
                        cache.callbackRegistry.forEachCallback(FailToLoadCallback(result))
                        cache.log("Native (${result.adUnitId}) fail to load with message: ${result.error?.message}")
                    }
                }
                cache.isLoading.set(false)
                done++
                val finishedCount = cache.finishedCount.get()
                if (finishedCount <= cache.requestCount.get()) {
                    val newFinishedCount = cache.finishedCount.incrementAndGet()
                    // Only the attempt that brings finishedCount up to requestCount completes the
                    // batch; with 2 requested, the second finished attempt gives 2 == 2.
                    if (newFinishedCount == cache.requestCount.get()) {
                        cache.emit(PreloadEvent.CompletedEvent)
                        cache.isPreloading.set(false)
                    }
                }
            }
        } finally {
            cache.isLoading.set(false)
            // If a load throws or the coroutine is cancelled, the attempts never made still count
            // as finished so the counters can meet; maxAds 3 with done 1 adds 2.
            if (done < maxAds) cache.finishedCount.addAndGet(maxAds - done)
            if (cache.finishedCount.get() >= cache.requestCount.get()) cache.isPreloading.set(false)
        }
    }

    /**
     * Applied to every registered callback after each successful load.
     */
    object FlushCallback : (AdCallback) -> Unit {
        override fun invoke(callback: AdCallback) {
            callback.onAdImpression2()
        }
    }

    /**
     * The cast expects a FailToLoad result, and any other NativeResult throws ClassCastException
     * when invoked.
     */
    class FailToLoadCallback(private val result: NativeResult) : (AdCallback) -> Unit {
        override fun invoke(callback: AdCallback) {
            callback.onAdLoadFailed((result as NativeResult.FailToLoad).error)
        }
    }

}
