/*
 * Sends a named event to Firebase Analytics under its event name, with its parameters packed into
 * a Bundle.
 */
package analytics

import androidx.core.os.bundleOf
import app.analytics4.AnalyticsEvent.NamedEvent
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseEventLogger(val analytics: FirebaseAnalytics) : EventLogger {
    override fun logEvent(event: NamedEvent) {
        // A null value is replaced by its own key, e.g. ("tab", null) becomes ("tab", "tab").
        val pairs = event.params.map { (key, value) ->
            key to (value ?: key)
        }
        val params = bundleOf(*pairs.toTypedArray())
        analytics.logEvent(event.eventName, params)
    }
}
