/*
 * Keeps one process-wide set of update settings. It is created lazily under a lock and holds the
 * application context rather than the context that was passed in.
 */
package update

import android.content.Context

/** The in-app update settings the splash reads from remote config. */
class UpdateChecker private constructor(val context: Context) {
    var updateMode: String = "off_pop_up_update"
    var showTimes: Int = 1
    var enableForceUpdate: Boolean = false

    companion object {
        @Volatile
        private var instance: UpdateChecker? = null

        @JvmStatic
        fun getInstance(context: Context): UpdateChecker = instance ?: synchronized(this) {
            // The second null check, made inside the lock, stops two threads from each creating an
            // instance.
            instance ?: UpdateChecker(context.applicationContext).also { instance = it }
        }
    }
}
