/*
 * On an ad click, stores the click time as the helper's next allowed time, then checks the state,
 * whether ads may be shown and the config type.
 */
package ads.banner

import ads.AdCallback
import com.ads.control.helper.banner.params.BannerState

class BannerRefreshTask(private val bannerHelper: BannerAdHelper) : AdCallback() {

    override fun onAdClicked2() {
        val callbackTime = System.currentTimeMillis()
        bannerHelper.nextAllowedTime = callbackTime

        if (bannerHelper.stateFlow.value != BannerState.Impression && bannerHelper.canShowAds()){
            val cfg = bannerHelper.adConfig

            when(cfg) {
                is BannerConfig -> Unit
            }
        }
    }
}
