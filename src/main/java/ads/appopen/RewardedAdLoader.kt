package ads.appopen

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.AdEventCallback
import ads.AdFormat
import ads.RewardedLoadListener
import app.runtime.RewardedPaidEventListener
import kotlin.jvm.internal.l_2

/**
 * Keeps RewardedAdManager's cached ad in step with the latest load result.
 */
class RewardedAdLoader(
    val context: Context,
    val config: RewardedAdManager,
    rewardedLoadListener: RewardedLoadListener,
    val adUnitId: String
) : RewardedAdLoadCallback() {
    val adCallback: AdEventCallback = rewardedLoadListener

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adCallback.onAdFailedToLoad(loadAdError)
        // A failed load leaves the manager holding no ad from any earlier load.
        config.rewardedAd = null
        Log.e("ElrinoAdmob", "RewardedAd onAdFailedToLoad: " + loadAdError.message)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // The callback runs before the ad is stored, so config.rewardedAd still holds the previous
        // value inside it.
        adCallback.onRewardedAdLoaded(rewardedAd)
        config.rewardedAd = rewardedAd
        rewardedAd.setOnPaidEventListener(RewardedPaidEventListener(2, this, context, rewardedAd))
        l_2.l(context, adUnitId, AdFormat.REWARDED, rewardedAd.responseInfo)
    }
}
