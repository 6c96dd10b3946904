package app.dispatch

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import app.ads.banner.MaxBannerLoader
import adformat.AdFormat

/**
 * Only the MAX banner revenue callback is built here. Target is cast per
 * branch.
 */
class ReceiverDispatcher(target: Any?, kind: Int) : MaxAdRevenueListener {
    val kind: Int = kind
    val target: Any? = target

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val request = target as MaxBannerLoader.MaxRequest
        ads.AdEventLogger.logMaxRevenue(request.activity, maxAd, AdFormat.BANNER)
    }
}
