package app.config2

import pool.ValueListener

/**
 * Pairs add and remove calls for listeners that receive an Int value.
 */
interface TrimMemoryListenerRegistry {
    fun addOnTrimMemoryListener(listener: ValueListener<Int>)
    fun removeOnTrimMemoryListener(listener: ValueListener<Int>)
}
