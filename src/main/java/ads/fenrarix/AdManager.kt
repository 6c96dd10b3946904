package ads.fenrarix

import android.content.Context
import app.ads.nativeload.NativeLoadStrategy
import com.ads.control.helper.adnative.params.NativeResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Native ads preloaded under keys (PRELOAD_KEY_*), one executor per key. */
class AdManager private constructor() {
    private val executors = ConcurrentHashMap<String, NativeAdPreloadExecutor>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getExecutor(key: String): NativeAdPreloadExecutor? = executors[key]

    /** Loads [count] native ads one after another with [strategy] and keeps them under [key]. */
    fun preload(key: String, context: Context, strategy: NativeLoadStrategy, count: Int) {
        val executor = executors.getOrPut(key) { NativeAdPreloadExecutor(key) }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            RequestAdCoroutine(executor, count, strategy, context.applicationContext).invoke()
        }
    }

    /** The ads loaded under [key], oldest first. */
    fun getPreloaded(key: String): List<NativeResult.Loaded> = executors[key]?.loadedResults?.toList().orEmpty()

    fun isPreloaded(key: String): Boolean = getPreloaded(key).isNotEmpty()

    /** The first ad under [key], waiting while its batch is loading; null when none loaded. */
    suspend fun awaitNative(key: String): NativeResult.Loaded? = executors[key]?.awaitLoad()

    /** Takes the first ad under [key] out of the store, to be shown once. */
    fun takePreloaded(key: String): NativeResult.Loaded? = executors[key]?.loadedResults?.pollFirst()

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
