/*
 * Applies each banner state to the views: it hides the container while loading or without an ad,
 * shows the shimmer only for Impression with no result, shows a loaded result and destroys the ad
 * view on Loading.
 */
package ads.banner

import android.view.View
import ads.format.BannerType
import com.ads.control.helper.banner.params.BannerState

class BannerStateUpdater(private val helper: BannerAdHelper) {

    fun onState(state: BannerState) {
        val container = helper.bannerContentView

        // Collapsible banners lose their ad view as soon as no ad is available.
        if (!helper.isAdAvailable && container != null && helper.adConfig.bannerType is BannerType.Collapsible){
            helper.destroyAdView(container)
        }

        container?.visibility = if (state is BannerState.Loading || !helper.isAdAvailable) View.GONE else View.VISIBLE

        helper.shimmerLayoutView?.visibility = if (state is BannerState.Impression && helper.bannerResult == null) View.VISIBLE else View.GONE

        when (state) {
            is BannerState.LoadedState -> {
                container?.let {
                    helper.showAd(it, state.result, helper.showConfig)
                }
            }

            is BannerState.Loading -> container?.let{
                helper.destroyAdView(container)
            }

            else -> Unit
        }
    }

}
