package ads.model

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded native ad of either network. adType holds the layout it is shown in and tag its ad
 * unit id (the load listeners fill them so); the constructor takes the AdState ordinal.
 */
class ApNativeAd(state: Int) {
    @JvmField var adType: Int = 0
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var maxNativeAdView: MaxNativeAdView? = null
    @JvmField var maxAd: MaxAd? = null
    @JvmField var tag: String? = null
    @JvmField var adState: AdState = AdState.entries[state]

    val adUnitId: String? get() = tag

    override fun toString(): String = "ApNativeAd($tag, $adState)"
}
