/*
 * Writes each analytics event as a debug log line, after setting the same explicit tag on every
 * registered logger tree.
 */
package analytics

import app.analytics4.AnalyticsEvent.NamedEvent
import app.logging.Logger

internal class ConsoleEventLogger : EventLogger {
    override fun logEvent(event: NamedEvent) {
        // tag every registered tree before logging
        for (tree in Logger.trees) {
            tree.explicitTag.set("ConsoleAnalyticsPlugin")
        }
        Logger.logDebug("Received analytics event: $event")
    }
}
