/*
 * Adapts the callback-style ad load to a coroutine: load success resumes the continuation with the
 * AdHolder, failure with null, each logged with the ad unit id.
 */
package ads.unit

import ads.AdCallback
import ads.ResumeUtils.resumeSafely
import kotlinx.coroutines.CancellableContinuation
import ads.model.AdErrorInfo
import ads.model.AdHolder
import app.util.LazyFactory

fun LoadAdCallback(adUnitId: String, continuation: CancellableContinuation<AdHolder?>) =
    object : AdCallback() {

        override fun onAdLoadFailed(adError: AdErrorInfo?) {
            LazyFactory.d("loadInterstitial", "$adUnitId onAdFailedToLoad")
            resumeSafely(null, continuation)
        }

        override fun onAdLoaded(interstitialAd: AdHolder?) {
            LazyFactory.d("loadInterstitial", "$adUnitId inters inters loaded")
            resumeSafely(interstitialAd, continuation)
        }

    }
