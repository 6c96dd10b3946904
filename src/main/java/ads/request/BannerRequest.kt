package ads.request

import ads.format.BannerSize
import ads.format.BannerType

/** One banner request: the ad unit to load, and a second one to try when it fails (Keyed). */
sealed class BannerRequest(val adId: String, val bannerType: BannerType, val bannerSize: BannerSize)

class DefaultBannerRequest(adId: String, bannerType: BannerType, bannerSize: BannerSize) :
    BannerRequest(adId, bannerType, bannerSize)

class KeyedBannerRequest(adId: String, val fallbackAdId: String, bannerType: BannerType, bannerSize: BannerSize) :
    BannerRequest(adId, bannerType, bannerSize)
