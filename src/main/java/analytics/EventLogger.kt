package analytics

import app.analytics4.AnalyticsEvent.NamedEvent

/**
 * Logs a [NamedEvent] to a destination
 */
fun interface EventLogger {
    /**
     * Being a fun interface, a lambda can serve as a logger.
     */
    fun logEvent(event: NamedEvent)
}
