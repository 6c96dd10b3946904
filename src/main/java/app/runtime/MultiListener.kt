package app.runtime

import adformat.AdFormat
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Logs a native ad's paid event: owner is the context, target the ad unit id, extra the ad.
 */
class MultiListener(
    owner: Any,
    target: Any,
    extra: Any,
) : OnPaidEventListener {

    val owner: Any = owner
    val target: Any = target
    val extra: Any = extra

    override fun onPaidEvent(adValue: AdValue) {
        val context = owner as Context
        val adUnitId = target as String
        val nativeAd = extra as NativeAd
        // valueMicros is in millionths of the currency unit: 1500 means 0.0015.
        Log.d("ElrinoAdmob", "OnPaidEvent getInterstitalAds:${adValue.valueMicros}")
        ads.AdEventLogger.logPaid(context, adValue, adUnitId, nativeAd.responseInfo, AdFormat.NATIVE)
    }
}
