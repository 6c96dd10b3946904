/*
 * Fans each ad callback out to two places: first the optional delegate, then every callback held
 * by the registry, in registration order. The registry is read through forEachCallback at each
 * event, so a callback registered after the forwarder is built still receives later events.
 * suppressEvents changes only the load-failure path.
 */
package ads.tracker

import ads.model.AdErrorInfo
import ads.model.AdHolder
import ads.model.ApNativeAd
import event.AdEvent
import ads.AdCallback

/**
 * AdCallbackRegistry.createForwarder builds this with a null delegate, and then only the
 * registry's callbacks are reached.
 */
class AdCallbackForwarder(
    val delegate: AdCallback?,
    val dispatcher: AdCallbackRegistry,
    val suppressEvents: Boolean,
) : AdCallback() {

    override fun onAdOpened() {
        // The delegate hears each event before any registered callback, and an exception from it
        // stops the registry loop for that event.
        delegate?.onAdOpened()
        dispatcher.forEachCallback({ cb ->
            cb.onAdOpened()
        })
    }

    override fun onAdClosed() {
        delegate?.onAdClosed()
        dispatcher.forEachCallback({ cb ->
            cb.onAdClosed()
        })
    }

    override fun onAdLoadFailed(error: AdErrorInfo) {
        delegate?.onAdLoadFailed(error)
        // With suppressEvents true, the delegate still gets the failure but registered callbacks
        // do not; no other event is filtered this way.
        if (suppressEvents) return
        dispatcher.forEachCallback({ cb ->
            cb.onAdLoadFailed(error)
        })
    }

    override fun onAdShowFailed(error: AdErrorInfo) {
        delegate?.onAdShowFailed(error)
        dispatcher.forEachCallback({ cb ->
            cb.onAdShowFailed(error)
        })
    }

    override fun onAdClicked2() {
        delegate?.onAdClicked2()
        dispatcher.forEachCallback({ cb ->
            cb.onAdClicked2()
        })
    }

    override fun onAdImpression2() {
        delegate?.onAdImpression2()
        dispatcher.forEachCallback({ cb ->
            cb.onAdImpression2()
        })
    }

    override fun onAdLoaded(adHolder: AdHolder) {
        delegate?.onAdLoaded(adHolder)
        dispatcher.forEachCallback({ cb ->
            cb.onAdLoaded(adHolder)
        })
    }

    override fun onAdReset() {
        delegate?.onAdReset()
        dispatcher.forEachCallback({ cb ->
            cb.onAdReset()
        })
    }

    override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
        delegate?.onNativeAdLoaded(nativeAd)
        dispatcher.forEachCallback({ cb ->
            cb.onNativeAdLoaded(nativeAd)
        })
    }

    override fun onAdPreload() {
        delegate?.onAdPreload()
        dispatcher.forEachCallback({ cb ->
            cb.onAdPreload()
        })
    }

    override fun onAdEvent(rewardItem: AdEvent) {
        delegate?.onAdEvent(rewardItem)
        dispatcher.forEachCallback({ cb ->
            cb.onAdEvent(rewardItem)
        })
    }
}
