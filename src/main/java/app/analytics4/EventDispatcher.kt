package app.analytics4

import analytics.EventLogger

class EventDispatcher {
    val listeners = arrayListOf<EventLogger>()
    class EventDispatcherFactory {
        fun getInstance(): EventDispatcher {
            // Locking on the factory makes concurrent first calls share one dispatcher.
            return synchronized(this) {
                instance ?: EventDispatcher().also { instance = it }
            }
        }
    }
    companion object {
        @Volatile
        private var instance: EventDispatcher? = null
        val factory = EventDispatcherFactory()
    }
}
