package app.util

import android.util.Log

/** create: a lazy value; d: a debug log line. */
object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
