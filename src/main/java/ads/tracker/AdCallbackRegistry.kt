/*
 * Keeps ad callbacks in a copy-on-write list and runs an action over each in insertion order.
 * createForwarder builds an AdCallbackForwarder over it with no delegate.
 */
package ads.tracker

import java.util.concurrent.CopyOnWriteArrayList

class AdCallbackRegistry {

    val callbacks = CopyOnWriteArrayList<ads.AdCallback>()

    fun registerCallback(adCallback: ads.AdCallback) {
        // Membership uses equals, so a callback equal to one already held is not added twice.
        if (adCallback !in callbacks) {
            callbacks.add(adCallback)
        }
    }

    fun unregisterCallback(adCallback: ads.AdCallback) {
        if (adCallback in callbacks) {
            callbacks.remove(adCallback)
        }
    }

    fun forEachCallback(action: (ads.AdCallback) -> Unit) {
        callbacks.forEach { callback -> action(callback) }
    }

    companion object {
        fun createForwarder(registry: AdCallbackRegistry, suppressEvents: Boolean = false) =
            AdCallbackForwarder(null, registry, suppressEvents)
    }
}
