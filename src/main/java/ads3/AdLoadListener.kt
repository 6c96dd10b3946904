package ads3

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAdView

/** AppLovin MAX-side listener the wrapper's MAX callbacks report to; every event is a no-op here. */
open class AdLoadListener {
    open fun onAdLoaded() {}
    open fun onAdLoadFailed(error: MaxError?) {}
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onAdClicked() {}
    open fun onAdDisplayed() {}
    open fun onAdDisplayFailed(error: MaxError?) {}
    open fun onAdHidden() {}
    open fun onUserRewarded(reward: MaxReward) {}
}
