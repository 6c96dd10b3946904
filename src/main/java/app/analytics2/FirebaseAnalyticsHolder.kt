package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import pi.e_2

object FirebaseAnalyticsHolder {

    @Volatile
    private var analyticsInstance: FirebaseAnalytics? = null

    private val instanceLock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        // Unlocked fast path; @Volatile makes a published instance visible to other threads.
        if (analyticsInstance == null) {
            synchronized(instanceLock) {
                // Rechecked so racing first callers create only one instance.
                if (analyticsInstance == null) {
                    val firebase = e_2.c()
                    firebase.a()
                    analyticsInstance = FirebaseAnalytics.getInstance(firebase.a)
                }
            }
        }
        return analyticsInstance!!
    }
}
