package tracking

import com.google.firebase.analytics.FirebaseAnalytics

/** The first-open flow's Firebase Analytics instance (FirstOpenSdk.initialize sets it). */
object AnalyticsHolder {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
}
