package app.ads4

import adformat.AdFormat
import advalue.AdValue2
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import installid.InstallIdProvider
import kotlin.jvm.internal.l_2
import mapping.ResultMapper

internal class AdRevenueTracker(private val context: Context) : ResultMapper<AdValue2, AdRevenueData>, MaxAdRevenueListener {
    /**
     * Sets adValue and installId on AdRevenueData.instance and returns that object, not a new one.
     */
    override fun apply(adValue: AdValue2): AdRevenueData {
        val result = AdRevenueData.instance

        result.adValue = adValue
        result.installId = InstallIdProvider.get(context)

        return result
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Every revenue callback is reported as interstitial, whatever the ad's own format.
        l_2.i(context, ad, AdFormat.INTERSTITIAL)
    }
}
