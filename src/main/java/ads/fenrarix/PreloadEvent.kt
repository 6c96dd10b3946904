/*
 * Events passed to the preload executor's emit: a loaded ad to consume, idle, completion of all
 * requested loads, or a reset.
 */
package ads.fenrarix

import ads.model.ApNativeAd

sealed class PreloadEvent {
    data class Consume(val apNativeAd: ApNativeAd) : PreloadEvent()
    object IdleEvent: PreloadEvent()
    object CompletedEvent: PreloadEvent()
    object ResetEvent: PreloadEvent()
}
