package ads.appopen

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import ads.AdEventCallback
import ads.AdFormat
import ads.NativeLoadListener
import app.runtime.MultiListener
import kotlin.jvm.internal.l_2

class NativeAdLoadedListener(
    val context: Context,
    nativeLoadListener: NativeLoadListener,
    val adUnitId: String?
) : NativeAd.OnNativeAdLoadedListener {
    val adCallback: AdEventCallback = nativeLoadListener

    /**
     * The caller receives the ad first. The paid-event listener for this ad unit is attached
     * afterwards.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        adCallback.onNativeAdLoaded(nativeAd)
        nativeAd.setOnPaidEventListener(MultiListener(context, adUnitId, nativeAd))
        l_2.l(
            context,
            adUnitId,
            AdFormat.NATIVE,
            nativeAd.responseInfo
        )
    }

}
