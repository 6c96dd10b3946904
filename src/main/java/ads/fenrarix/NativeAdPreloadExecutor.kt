package ads.fenrarix

import ads.tracker.AdCallbackRegistry
import android.util.Log
import com.ads.control.helper.adnative.params.NativeResult
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** The native ads preloaded under one key: the batch counters RequestAdCoroutine keeps and the loaded results. */
class NativeAdPreloadExecutor(val key: String) {
    val isPreloading = AtomicBoolean(false)
    val isLoading = AtomicBoolean(false)
    val requestCount = AtomicInteger(0)
    val finishedCount = AtomicInteger(0)
    val callbackRegistry = AdCallbackRegistry()
    val loadedResults = ConcurrentLinkedDeque<NativeResult.Loaded>()

    /** The last event of the current batch (Reset, Consume per ad, Completed). */
    val events = MutableStateFlow<PreloadEvent>(PreloadEvent.IdleEvent)
    private val changes = MutableStateFlow(0)

    fun emit(event: PreloadEvent) {
        events.value = event
        flush()
    }

    /** Wakes the callers waiting in awaitLoad. */
    fun flush() {
        changes.value++
    }

    fun log(message: String) {
        Log.d("NativeAdPreload", "[$key] $message")
    }

    /** The first loaded ad; while a batch is still loading and none is there, waits for one or for the batch's end. */
    suspend fun awaitLoad(): NativeResult.Loaded? {
        changes.first { loadedResults.isNotEmpty() || requestCount.get() == finishedCount.get() }
        return loadedResults.peekFirst()
    }
}
