/*
 * Sends a named event to every logger registered on the shared dispatcher, which is fetched once
 * when this object is first used; with no loggers registered, nothing happens.
 */
package app.analytics4

object EventLogger {
    private val dispatcher = EventDispatcher.factory.getInstance()
    fun logEvent(name: String, vararg params: Pair<String, Any>) {
        dispatcher.loggers.forEach { listener ->
            listener.logEvent(
                AnalyticsEvent.NamedEvent(
                    eventName = name,
                    params =  when (params.size) {
                        // For two or more pairs, toMap keeps the last value given for a repeated
                        // key.
                        0 -> emptyMap()
                        1 -> mapOf(params[0])
                        else -> params.toMap()
                    }
                )
            )
        }
    }
}
