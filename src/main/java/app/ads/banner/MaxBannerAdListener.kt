/*
 * Connects one MaxAdView load to a suspended banner request. Load success or failure resumes the
 * waiting continuation with a BannerResult. Load, click, display and display-failure events are
 * passed to every callback in the shared AdCallbackRegistry. That same registry is placed inside
 * BannerLoaded, so code holding the result reaches the same callbacks. Expand, hide and collapse
 * events are ignored.
 */
package app.ads.banner

import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import ads.AdCallback
import ads.ResumeUtils
import ads.banner2.BannerContinuation
import ads.tracker.AdCallbackRegistry
import ads.model.AdErrorInfo

class MaxBannerAdListener(
    val startTimeMillis: Long,
    val adView: MaxAdView,
    val request: MaxBannerLoader.MaxRequest,
    val resultCallback: AdCallbackRegistry,
    val loader: BannerContinuation,
) : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        // Latency is counted from the time MaxBannerLoader recorded just before building the view;
        // for example, a start at 1000 ms and a load at 1450 ms gives 450.
        val elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis
        val bannerView: BannerView = BannerView.MaxBanner(adView, request.adUnitId)
        val loadResult = BannerResult.BannerLoaded(elapsedTimeMillis, bannerView, resultCallback)
        // The callbacks are notified, each through onAdImpression2, before the continuation is
        // resumed with the result.
        resultCallback.forEachCallback(LoadedCallback)
        ResumeUtils.resumeSafely(loadResult, loader.continuation)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        resultCallback.forEachCallback {
            it.onAdLoadFailed(AdErrorInfo(error))
        }

        // The failure result carries the unit ID from the request, not the adUnitId argument the
        // SDK passes in.
        val fail = BannerResult.FailToLoad(AdErrorInfo(error), request.adUnitId)
        ResumeUtils.resumeSafely(fail, loader.continuation)
    }

    override fun onAdClicked(ad: MaxAd) {
        resultCallback.forEachCallback(ClickedCallback)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        resultCallback.forEachCallback(DisplayedCallback)
    }

    override fun onAdExpanded(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        resultCallback.forEachCallback {
            it.onAdShowFailed(AdErrorInfo(error))
        }
    }

    override fun onAdCollapsed(ad: MaxAd) {}

    object ClickedCallback : (AdCallback) -> Unit {
        override fun invoke(callback: AdCallback) {
            callback.onAdOpened()
        }
    }

    object DisplayedCallback : (AdCallback) -> Unit {
        override fun invoke(callback: AdCallback) {
            callback.onAdClicked2()
        }
    }

    object LoadedCallback : (AdCallback) -> Unit {
        override fun invoke(callback: AdCallback) {
            callback.onAdImpression2()
        }
    }
}
