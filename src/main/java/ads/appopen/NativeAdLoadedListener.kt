/*
 * Handles a loaded native ad. It hands the ad to the listener first, then attaches a
 * PaidEventListener built from the same unit id and response info, and records the load with
 * AdEventLogger.
 */
package ads.appopen

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import adformat.AdFormat
import ads.AdEventLogger
import ads.NativeAdLoadListener
import ads.event.AdEventCallback
import revenue.PaidEventListener

class NativeAdLoadedListener(
    val context: Context,
    nativeLoadListener: NativeAdLoadListener,
    val adUnitId: String?
) : NativeAd.OnNativeAdLoadedListener {
    val adCallback: AdEventCallback = nativeLoadListener

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        adCallback.onNativeAdLoaded(nativeAd)
        nativeAd.setOnPaidEventListener(PaidEventListener(context, adUnitId, AdFormat.NATIVE, nativeAd.responseInfo))
        AdEventLogger.logLoaded(
            context,
            adUnitId,
            AdFormat.NATIVE,
            nativeAd.responseInfo
        )
    }

}
