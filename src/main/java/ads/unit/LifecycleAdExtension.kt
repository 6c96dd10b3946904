/*
 * Helpers for ad flow: preloading a request by mapping its ad unit id to a native load strategy,
 * resuming a continuation without throwing, and running a show action once a lifecycle owner is
 * resumed.
 */
package ads.unit

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.ads.nativeload.NativeLoadHighFloorAlternateStrategy
import app.ads.nativeload.NativeLoadSingleStrategy
import app.ads.nativeload.NativeLoadStrategy
import app.ads3.AdLoadRequest
import ads.fenrarix.AdManager
import ads.unit.AdUnitId.AdUnitIdDouble
import ads.unit.AdUnitId.AdUnitIdSingle
import ads.unit.AdUnitId.AdUnitIdTriple
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.isActive

fun AdManager.showPreloaded(activity: Activity, request: AdLoadRequest?) {
    if (request == null) return
    // The when is exhaustive over the sealed AdUnitId, so a new variant must be handled here; a
    // double id passes high priority first.
    val loadStrategy: NativeLoadStrategy = when (val strategy = request.adUnitId) {
        is AdUnitIdSingle -> NativeLoadSingleStrategy(strategy.adUnitId, -1)
        // Triple ad unit ids are not preloaded
        is AdUnitIdTriple -> return
        is AdUnitIdDouble -> NativeLoadHighFloorAlternateStrategy(strategy.highPriority, strategy.lowPriority, -1)
    }
    this.preload(request.preloadKey, activity, loadStrategy, 1)
}

inline fun <T> CancellableContinuation<T>.resumeSafely(result: Result<T>) {
    runCatching {
        // Resuming an already resumed continuation throws, and runCatching swallows that and any
        // other failure.
        if (this.context.isActive) resumeWith(result)
    }
}

suspend fun showWhenResumed(activity: LifecycleOwner, showResultAction: () -> Unit) {
    if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
        showResultAction()
    } else {
        // repeatOnLifecycle reruns its block on every resume and suspends until the owner is
        // destroyed, so this flag keeps the action to the first resume.
        val atomic = AtomicBoolean(false)
        activity.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            // run the block only on the first resume
            if (atomic.compareAndSet(false, true)) {
                showResultAction()
            }
        }
    }
}
