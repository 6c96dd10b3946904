/*
 * Records how a rewarded ad load ended in the owner's maps, keyed by placement and variant. A
 * failure stores null, while onAdImpression2 stores the holder. Both cases mark the load FINISHED.
 */
package app.rewardad

import android.app.Activity
import android.widget.Toast
import ads.AdCallback
import ads.model.AdErrorInfo
import ads.model.RewardedAdHolder
import kotlin.jvm.internal.Ref

class RewardLoadCallback(
        private val activity:Activity,
        private val owner:AdManager,
        private val placement:String,
        private val variant:String,
        private val adHolder:Ref.ObjectRef<RewardedAdHolder>
    ): AdCallback() {

    override fun onAdLoadFailed(error: AdErrorInfo) {
        owner.loadedRewardAds[Pair(placement,variant)] = null
        owner.loadStates[Pair(placement,variant)] = AdManager.LoadState.FINISHED
    }

    override fun onAdImpression2() {
        // The caller must have set adHolder.element before this callback fires, because the
        // non-null assertion requires it.
        owner.loadedRewardAds[Pair(placement,variant)] = adHolder.element!!
        owner.loadStates[Pair(placement,variant)] = AdManager.LoadState.FINISHED
        if(ads.AdManager.getInstance().isShowMessageTester())
            Toast.makeText(activity, "Load reward ad ${adHolder.element?.rewardedAd?.adUnitId}", Toast.LENGTH_SHORT).show()
    }
}
