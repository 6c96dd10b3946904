/*
 * Builds a new banner request from the helper's current config on each invoke, so config changes
 * apply to the next request.
 */
package ads.banner

import ads.request.BannerRequest
import ads.request.DefaultBannerRequest
import ads.request.KeyedBannerRequest

class BannerRequestProvider(
    private val helper: BannerAdHelper
) : () -> BannerRequest {
    override fun invoke(): BannerRequest {
        return when (val inputConfig = helper.adConfig) {
            is BannerHighFloorConfig -> {
                val adIdHigh = inputConfig.getAdUnitIdHighFloor()
                KeyedBannerRequest(
                    adId = adIdHigh,
                    fallbackAdId = inputConfig.adUnitIdAllPrice,
                    bannerType = inputConfig.bannerType,
                    bannerSize = inputConfig.bannerSize
                )
            }
            else ->
                DefaultBannerRequest(
                    adId = inputConfig.idAds,
                    bannerType = inputConfig.bannerType,
                    bannerSize = inputConfig.bannerSize,
                )
        }
    }
}
