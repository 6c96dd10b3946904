/*
 * Tracks one rewarded ad while it is on screen. It forwards the ad's events to an optional
 * AdEventCallback and logs clicks. It raises AppOpenManager's interstitialShowing flag from show
 * until dismissal, so onResume shows no resume ad in between.
 */
package ads.appopen

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import ads.AdEventLogger
import ads.event.AdEventCallback

class RewardedFullScreenCallback(
    val config: RewardedAdManager,
    impressionListener: AdEventCallback?,
    val activity: Activity,
    val rewardedAd: RewardedAd
) : FullScreenContentCallback() {
    val adCallback: AdEventCallback? = impressionListener

    override fun onAdClicked() {
        super.onAdClicked()
        // Arms the one-shot resume skip when resumeOnAdClick is set, as NativeAdListener does.
        if (config.resumeOnAdClick) AppOpenManager.getInstance().resumeDisabledOnce = true
        if (adCallback != null) adCallback.onAdOpened()
        AdEventLogger.logClick(activity, rewardedAd.adUnitId)
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        if (adCallback != null) adCallback.onAdClosed()
        AppOpenManager.getInstance().interstitialShowing = false
    }

    /**
     * A failed show leaves interstitialShowing unchanged, since only onAdShowedFullScreenContent
     * raises it.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        if (adCallback != null) adCallback.onAdShowFailed(adError)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adCallback?.onAdClicked2()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AppOpenManager.getInstance().interstitialShowing = true
        // The shown event goes to config.trackShown with config.adUnitId, while clicks above use
        // rewardedAd.adUnitId.
        config.trackShown(activity, config.adUnitId)
    }
}
