/*
 * Ties the helper's load callback to the repository's callback registry across the visible
 * lifecycle: it registers on ON_START and unregisters on ON_STOP, so the registration lasts from
 * start to stop.
 */
package ads.banner

import androidx.lifecycle.Lifecycle

class BannerPreloadJob(private val helper: BannerAdHelper) {
    fun onEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Whether or not this ad unit has a cached entry, the same loadCallback instance
                // is registered here.
                val cached = helper.preloadCache.entries[helper.adUnitId]
                val callback = helper.loadCallback
                if (cached != null) {
                    helper.adRepository.callbackRegistry.registerCallback(callback)
                }
                else {
                    helper.adRepository.callbackRegistry.registerCallback(callback)
                }
            }

            Lifecycle.Event.ON_STOP -> {
                val cached = helper.preloadCache.entries[helper.adUnitId]
                // Unregistering passes the same loadCallback instance that ON_START registered.
                val callback = helper.loadCallback
                if (cached != null) {
                    helper.adRepository.callbackRegistry.unregisterCallback(callback)
                }
                else {
                    helper.adRepository.callbackRegistry.unregisterCallback(callback)
                }
            }
            else -> Unit
        }
    }
}
