package ads.banner

import ads.format.BannerSize
import ads.format.BannerType

/** A banner tried first with its high-floor unit, then with the all-price unit. */
class BannerHighFloorConfig(
    val lowID: String,
    val highId: String,
    bannerType: BannerType = BannerType.Standard,
    bannerSize: BannerSize = BannerSize.ADAPTIVE,
) : BannerConfig(lowID, bannerType, bannerSize) {
    val adUnitIdAllPrice: String get() = lowID

    fun getAdUnitIdHighFloor(): String = highId
}
