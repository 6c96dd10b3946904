/*
 * Receives the result of a rewarded ad load and mirrors it into config.rewardedAd: the loaded ad
 * on success, null on failure. Each outcome is also passed to the given AdEventCallback.
 */
package ads.appopen

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import adformat.AdFormat
import ads.AdEventLogger
import ads.event.AdEventCallback
import revenue.PaidEventListener

class RewardedAdLoader(
    val context: Context,
    val config: RewardedAdManager,
    rewardedLoadListener: AdEventCallback,
    val adUnitId: String
) : RewardedAdLoadCallback() {
    val adCallback: AdEventCallback = rewardedLoadListener

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adCallback.onAdLoadFailed(loadAdError)
        config.rewardedAd = null
        Log.e("ElrinoAdmob", "RewardedAd onAdFailedToLoad: " + loadAdError.message)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // The callback runs before config.rewardedAd is set, so code inside it still reads the
        // previous value. The paid-event listener and the load log follow.
        adCallback.onRewardedAdLoaded(rewardedAd)
        config.rewardedAd = rewardedAd
        rewardedAd.setOnPaidEventListener(PaidEventListener(context, adUnitId, AdFormat.REWARDED, rewardedAd.responseInfo))
        AdEventLogger.logLoaded(context, adUnitId, AdFormat.REWARDED, rewardedAd.responseInfo)
    }
}
