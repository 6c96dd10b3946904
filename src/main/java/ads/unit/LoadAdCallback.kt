package ads.unit

import ads.AdCallback
import kotlinx.coroutines.CancellableContinuation
import admodel.AdErrorInfo
import admodel.AdHolder
import logging.DebugLog

/**
 * Both outcomes resume the same continuation. A failure yields null rather than an exception, and
 * adError is not passed on.
 */
fun LoadAdCallback(adUnitId: String, continuation: CancellableContinuation<AdHolder?>) =
    object : AdCallback() {

        override fun onAdLoadFailed(adError: AdErrorInfo?) {
            DebugLog.d("loadInterstitial", "$adUnitId onAdFailedToLoad")
            resumeSafely(null, continuation)
        }

        override fun onAdLoaded(interstitialAd: AdHolder?) {
            DebugLog.d("loadInterstitial", "$adUnitId inters inters loaded")
            resumeSafely(interstitialAd, continuation)
        }

    }
