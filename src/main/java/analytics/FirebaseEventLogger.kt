package analytics

import androidx.core.os.bundleOf
import app.analytics4.AnalyticsEvent.NamedEvent
import aq.q_2
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseEventLogger(val analytics: FirebaseAnalytics) : EventLogger {
    override fun logEvent(event: NamedEvent) {
        // A null parameter value is replaced by its own key, so every bundle entry has a non-null
        // value.
        val pairs = q_2.y0(event.params.map { (key, value) ->
            key to (value ?: key)
        }) as Collection<Pair<String, Any>>
        val params = bundleOf(*pairs.toTypedArray())
        analytics.a(params, event.eventName)
    }
}
