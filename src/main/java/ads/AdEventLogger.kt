package ads

import adformat.AdFormat
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics

/** The ad library's event log: requests and loads to logcat, clicks and paid events also to analytics. */
object AdEventLogger {
    private const val TAG = "ElrinoAd"

    @JvmStatic
    fun logClick(context: Context?, adUnitId: String?) {
        Log.d(TAG, "click ad $adUnitId")
        context ?: return
        FirebaseAnalytics.getInstance(context).logEvent("ad_click", Bundle().apply { putString("ad_unit_id", adUnitId) })
    }

    @JvmStatic
    fun logRequest(context: Context?, adUnitId: String?, format: AdFormat) {
        Log.d(TAG, "request $format $adUnitId")
    }

    @JvmStatic
    fun logLoaded(context: Context?, adUnitId: String?, format: AdFormat, responseInfo: ResponseInfo?) {
        Log.d(TAG, "loaded $format $adUnitId ${responseInfo?.mediationAdapterClassName}")
    }

    @JvmStatic
    fun logPaid(context: Context?, adValue: AdValue, adUnitId: String?, responseInfo: ResponseInfo?, format: AdFormat) {
        logRevenue(context, adUnitId, format, adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
    }

    @JvmStatic
    fun logMaxRevenue(context: Context?, ad: MaxAd, format: AdFormat) {
        logRevenue(context, ad.adUnitId, format, ad.revenue, "USD")
    }

    private fun logRevenue(context: Context?, adUnitId: String?, format: AdFormat, value: Double, currency: String?) {
        Log.d(TAG, "paid $format $adUnitId $value $currency")
        context ?: return
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", Bundle().apply {
            putString("ad_unit_id", adUnitId)
            putString("ad_format", format.name)
            putDouble("value", value)
            putString("currency", currency)
        })
    }
}
