/*
 * Lazily creates one shared EventDispatcher that holds the loggers events go to. getInstance takes
 * the lock on every call, and instance forwards to it, so both paths return the same object.
 */
package app.analytics4

import analytics.EventLogger

class EventDispatcher {
    val loggers = arrayListOf<EventLogger>()
    class EventDispatcherFactory {
        fun getInstance(): EventDispatcher {
            return synchronized(this) {
                current ?: EventDispatcher().also { current = it }
            }
        }
    }
    companion object {
        @Volatile
        private var current: EventDispatcher? = null
        val factory = EventDispatcherFactory()
        val instance: EventDispatcher get() = factory.getInstance()
    }
}
