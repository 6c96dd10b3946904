package ads.model

import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** A rewarded ad of either network; the constructor takes the AdState ordinal it starts in. */
class RewardedAdHolder(state: Int = AdState.AD_LOADING.ordinal) {
    var state: AdState = AdState.entries[state]
    var rewardedAd: RewardedAd? = null
    var maxRewardedAd: MaxRewardedAd? = null

    fun isReady(): Boolean = state == AdState.AD_LOADED && (rewardedAd != null || maxRewardedAd?.isReady == true)
}
