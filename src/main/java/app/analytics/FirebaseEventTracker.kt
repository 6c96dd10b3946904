/*
 * Sends analytics events to Firebase Analytics by turning string maps into Bundles. Each track
 * helper picks a fixed event name and a status string, then goes through logEventParam or
 * logEvent. logEvent builds the Bundle and passes it to the single FirebaseAnalytics instance that
 * the tracker fetches when it is constructed.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import app.analytics2.FirebaseAnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.time.Duration
import kotlin.time.DurationUnit

class FirebaseEventTracker {
    /**
     * Taken from the holder once per tracker, so every call on this tracker uses the same
     * analytics instance.
     */
    val analytics: FirebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()

    init {
        Log.v(
            FirebaseEventTracker::class.java.getSimpleName(),
            "init FirebaseEventTracker"
        )
    }

    /**
     * Every value goes into the Bundle as a string. An empty map still logs the event, with an
     * empty Bundle.
     */
    fun logEvent(event: String, params: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        analytics.logEvent(event, bundle)
    }

    fun logEventParam(event: String, paramKey: String, paramValue: String) {
        this.logEvent(
            event, mapOf(
                Pair(paramKey, paramValue)
            )
        )
    }

    fun trackDownload(success: Boolean) {
        this.logEventParam("download", "download_status", if (success) "success" else "failed")
    }

    fun trackGenerateImage(success: Boolean) {
        this.logEvent(
            "generate_image", mapOf(
                Pair("generated_status", if (success) "success" else "failed")
            )
        )
    }

    /**
     * true reports "network", false reports "service".
     */
    fun trackGenerateFail(network: Boolean) {
        this.logEventParam("generate_image_fail", "generate_fail_status", if (network) "network" else "service")
    }

    /**
     * Reported as whole seconds, rounded toward zero: 2.9 s becomes "2".
     */
    fun trackGenerateDuration(duration: Duration) {
        this.logEventParam("duration_to_generate", "generate_duration", duration.toLong(DurationUnit.SECONDS).toString())
    }
}
