package ads.appopen

import adformat.AdFormat
import ads.AdEventLogger
import ads.InterstitialShowListener
import ads.event.AdEventCallback
import ads.model.AdErrorInfo
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import revenue.PaidEventListener

/** The AdMob side of the ad library: loads and shows interstitial and rewarded ads. */
class RewardedAdManager private constructor() {
    /** A click on an ad skips the app-open ad of the next return to the app. */
    var resumeOnAdClick = true
    var rewardedAd: RewardedAd? = null
    var adUnitId: String? = null
    var skipFullScreenLoading = false
    var templateShown = false

    fun buildAdRequest(): AdRequest = AdRequest.Builder().build()

    fun loadAd(context: Context, adUnitId: String?, listener: AdEventCallback) {
        AdEventLogger.logRequest(context, adUnitId, AdFormat.INTERSTITIAL)
        InterstitialAd.load(context, adUnitId.orEmpty(), buildAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setOnPaidEventListener(PaidEventListener(context, ad.adUnitId, AdFormat.INTERSTITIAL, ad.responseInfo))
                AdEventLogger.logLoaded(context, ad.adUnitId, AdFormat.INTERSTITIAL, ad.responseInfo)
                listener.onAdLoaded(ad)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                listener.onAdLoadFailed(loadAdError)
            }
        })
    }

    /** Shows the interstitial the listener's holder carries; its events go to the listener. */
    fun showAd(activity: Activity, listener: InterstitialShowListener, placement: String?) {
        val interstitialAd = listener.ad.interstitialAd
        if (interstitialAd == null) {
            listener.onAdShowFailed(AdError(0, "Interstitial ad is not loaded", AdError.UNDEFINED_DOMAIN))
            return
        }
        interstitialAd.fullScreenContentCallback = FullScreenListener(activity, interstitialAd.adUnitId, listener)
        interstitialAd.show(activity)
    }

    fun loadRewarded(context: Context, adUnitId: String, listener: AdEventCallback) {
        AdEventLogger.logRequest(context, adUnitId, AdFormat.REWARDED)
        RewardedAd.load(context, adUnitId, buildAdRequest(), RewardedAdLoader(context, this, listener, adUnitId))
    }

    fun showRewarded(activity: Activity, ad: RewardedAd, listener: AdEventCallback, onReward: (RewardItem) -> Unit) {
        adUnitId = ad.adUnitId
        ad.fullScreenContentCallback = RewardedFullScreenCallback(this, listener, activity, ad)
        ad.show(activity) { onReward(it) }
    }

    /** Records the time of a full-screen impression (elrino_ad_pref, KEY_LAST_IMPRESSION_INTERSTITIAL_TIME). */
    fun trackShown(context: Context, adUnitId: String?) {
        context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE).edit()
            .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply()
    }

    /** Interstitial show events, in the listener's names (onAdOpened is a click, onAdClicked2 an impression). */
    private inner class FullScreenListener(
        val activity: Activity,
        val adUnitId: String,
        val listener: AdEventCallback,
    ) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            AppOpenManager.getInstance().interstitialShowing = true
            trackShown(activity, adUnitId)
        }

        override fun onAdImpression() = listener.onAdClicked2()

        override fun onAdClicked() {
            if (resumeOnAdClick) AppOpenManager.getInstance().resumeDisabledOnce = true
            AdEventLogger.logClick(activity, adUnitId)
            listener.onAdOpened()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            listener.onAdShowFailed(adError)
        }

        override fun onAdDismissedFullScreenContent() {
            AppOpenManager.getInstance().interstitialShowing = false
            listener.onAdClosed()
        }
    }

    companion object {
        private val instance = RewardedAdManager()

        @JvmStatic
        fun getInstance(): RewardedAdManager = instance

        /** Warns a tester that a test ad unit id is in use. */
        @JvmStatic
        fun showTestIdAlert(context: Context, type: Int, adUnitId: String) {
            Toast.makeText(context, "Found test ad id ($type): $adUnitId", Toast.LENGTH_SHORT).show()
        }
    }
}
