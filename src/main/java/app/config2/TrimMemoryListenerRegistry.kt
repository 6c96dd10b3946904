/*
 * Declares adding and removing Consumer listeners that take Int values.
 */
package app.config2

import androidx.core.util.Consumer as ValueListener

interface TrimMemoryListenerRegistry {
    fun addOnTrimMemoryListener(listener: ValueListener<Int>)
    fun removeOnTrimMemoryListener(listener: ValueListener<Int>)
}
