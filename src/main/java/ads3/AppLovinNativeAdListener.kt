/*
 * Relays AppLovin MAX native-ad events to the app's load listener and logs each under the
 * "AppLovin" tag. A successful load passes on the rendered view and the ad. A failure passes on
 * the MaxError.
 */
package ads3

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import ads.MaxNativeAdLoadListener

class AppLovinNativeAdListener(private val owner: AdOwner, listener: MaxNativeAdLoadListener) : MaxNativeAdListener() {
    private val listener: AdLoadListener = listener

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        Log.d("AppLovin", "onNativeAdLoaded ")
        listener.onNativeAdLoaded(nativeAdView, ad)

    }

    override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError) {
        Log.e("AppLovin", "onAdFailedToLoad: ${error.message}")
        listener.onAdLoadFailed(error)
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        Log.e("AppLovin", "onNativeAdClicked: ")
        // The click is recorded with the owner's context and the ad unit id before the listener
        // hears of it.
        ads.AdEventLogger.logClick(owner.context, ad.adUnitId)
        listener.onAdClicked()
        owner.javaClass
    }
}
