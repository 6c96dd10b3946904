/*
 * Forwards every paid-revenue callback from the ad mediation SDK to AdEventLogger, always labeling
 * it as interstitial.
 */
package app.ads4

import adformat.AdFormat
import ads.AdEventLogger
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

internal class AdRevenueTracker(private val context: Context) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        AdEventLogger.logMaxRevenue(context, ad, AdFormat.INTERSTITIAL)
    }
}
