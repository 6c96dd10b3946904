/*
 * Records start times by label and reports the milliseconds elapsed since each one. A concurrent
 * map backs it, so labels can be marked and read from several threads, and the factory hands out
 * one shared timer.
 */
package app.analytics4

import java.util.concurrent.ConcurrentHashMap

class EventTimer {
    private val startTimes = ConcurrentHashMap<String, Long>()

    /**
     * A label never marked counts from 0, so the result is the raw current time in milliseconds;
     * marking a label again resets its start.
     */
    fun elapsedSince(label: String): Long =
        System.currentTimeMillis() - (startTimes[label] ?: 0L)

    fun markStart(label: String) {
        startTimes[label] = System.currentTimeMillis()
    }

    class EventTimerFactory {
        fun getInstance(): EventTimer {
            // The volatile read skips the lock once the timer exists, and the second check inside
            // the lock stops two threads from each creating an instance.
            return current ?: synchronized(this) {
                current ?: EventTimer().also { current = it }
            }
        }
    }
    companion object {
        @Volatile private var current: EventTimer? = null
        val factory = EventTimerFactory()
        val instance: EventTimer get() = factory.getInstance()
    }
}
