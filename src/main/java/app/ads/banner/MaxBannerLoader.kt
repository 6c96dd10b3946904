/*
 * Implements the MAX banner adapter. requestAd builds a MaxAdView for the request's unit ID and
 * attaches revenue logging and a MaxBannerAdListener that resumes the given continuation. It sizes
 * the view to full width and the banner_height dimension, then starts the load. The forwarder is
 * wrapped in a fresh AdCallbackRegistry, so the listener and the later BannerLoaded result share
 * it. showBanner runs the base display step and then resizes the host container.
 */
package app.ads.banner

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ads.control.helper.banner.params.BannerResult
import com.applovin.mediation.ads.MaxAdView
import com.glorci.aiart.artgenerator.photoeditor.R
import ads.banner2.BannerAdapter
import ads.banner2.BannerAdapter.AdViewPopulateConfig
import ads.banner2.BannerAdapter.BannerHost
import ads.banner2.BannerContinuation
import ads.tracker.AdCallbackForwarder
import ads.tracker.AdCallbackRegistry
import adformat.AdFormat
import ads.AdEventLogger

object MaxBannerLoader : BannerAdapter<MaxBannerLoader.MaxRequest>() {

    override fun requestAd(
        requester: MaxRequest,
        continuation: BannerContinuation,
        resultCallback: AdCallbackForwarder,
    ) {
        val startTimeMillis = System.currentTimeMillis()
        val activity: Context = requester.activity
        val adView = MaxAdView(requester.adUnitId, activity)
        val callbackDelegator = AdCallbackRegistry().apply {
            registerCallback(resultCallback)
        }
        // The dimension is read in pixels, and showBanner reads the same resource to size the
        // container.
        val height = activity.resources.getDimensionPixelSize(R.dimen.banner_height)

        with(adView) {
            setRevenueListener { ad -> AdEventLogger.logMaxRevenue(activity, ad, AdFormat.BANNER) }
            setListener(
                MaxBannerAdListener(
                    startTimeMillis = startTimeMillis,
                    adView = adView,
                    request = requester,
                    resultCallback = callbackDelegator,
                    loader = continuation,
                )
            )
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    /* height = */ height
                )
            // loadAd comes last, so the listener and layout are already set when any load event
            // arrives.
            loadAd()
        }
    }

    override fun showBanner(
        viewPopulateConfig: AdViewPopulateConfig,
        result: BannerResult.BannerLoaded,
    ) {
        super.showBanner(viewPopulateConfig, result)
        val bannerView: View = viewPopulateConfig.bannerViewGroup
        val height = bannerView.resources.getDimensionPixelSize(R.dimen.banner_height)
        val layoutParams = bannerView.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The container is made five pixels taller than the banner view; a banner_height of 150 px
        // gives a 155 px container.
        layoutParams.height = height + 5
        bannerView.layoutParams = layoutParams
    }

    data class MaxRequest(
        val activity: Activity,
        val adUnitId: String,
    ) : BannerHost

}
