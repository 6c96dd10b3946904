package ads.appopen

import ads.event.AdEventCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Keeps the interstitial AppOpenManager shows on resume when it runs in interstitial mode. */
class ResumeInterstitialLoadCallback(private val manager: AppOpenManager) : AdEventCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd?) {
        manager.interstitialAd = interstitialAd
    }
}
