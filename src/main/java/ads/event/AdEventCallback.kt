package ads.event

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * AdMob-side listener the wrapper's SDK callbacks report to; every event is a no-op here. The
 * names follow ads.AdCallback: onAdOpened is a click, onAdClicked2 an impression.
 */
open class AdEventCallback {
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdLoadFailed(adError: LoadAdError?) {}
    open fun onAdShowFailed(adError: AdError?) {}
    open fun onAdClicked2() {}
    open fun onAdReset() {}
    open fun onShown() {}
    open fun onAdLoaded(interstitialAd: InterstitialAd?) {}
    open fun onNativeAdLoaded(nativeAd: NativeAd) {}
    open fun onRewardedAdLoaded(rewardedAd: RewardedAd) {}
}
