/*
 * Lazily creates one process-wide FirebaseAnalytics instance from the default FirebaseApp's
 * application context and returns that same instance on every later call.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp

object FirebaseAnalyticsHolder {

    @Volatile
    private var analyticsInstance: FirebaseAnalytics? = null

    private val instanceLock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        // Double-checked locking: the volatile read lets callers skip the lock once the field is
        // set, and the second check inside the lock stops two racing threads from each creating an
        // instance.
        if (analyticsInstance == null) {
            synchronized(instanceLock) {
                if (analyticsInstance == null) {
                    val firebase = FirebaseApp.getInstance()
                    analyticsInstance = FirebaseAnalytics.getInstance(firebase.applicationContext)
                }
            }
        }
        return analyticsInstance!!
    }
}
