/*
 * Handles the first rewarded ad load for a placement and retries once with the variant ad unit if
 * it fails. The retry uses RewardLoadCallback with a fresh holder, so a second failure stores null
 * and finishes. With an empty variant, the load simply finishes without storing anything.
 */
package app.rewardad

import android.app.Activity
import android.widget.Toast
import ads.AdCallback
import ads.model.AdErrorInfo
import ads.model.RewardedAdHolder
import kotlin.jvm.internal.Ref

class RewardLoadRetryCallback(
        private val activity:Activity,
        private val owner:AdManager,
        private val placement:String,
        private val variant:String,
        private val adHolder:Ref.ObjectRef<RewardedAdHolder>
    ): AdCallback() {

    override fun onAdLoadFailed(error: AdErrorInfo) {
        if(variant.isNotEmpty()){
            // Retry loading with the variant ad unit
            val adHolderRetry = Ref.ObjectRef<RewardedAdHolder>()
            val rewardCallbackRetry = RewardLoadCallback(activity,owner,placement,variant,adHolderRetry)
            val reloadAd = ads.AdManager.getInstance().loadRewardAd(activity,variant,rewardCallbackRetry)
            // Both holders point to the reloaded ad. adHolderRetry feeds the retry callback's
            // non-null assertion, and adHolder lets this object's toast name the new unit.
            adHolderRetry.element = reloadAd
            adHolder.element = reloadAd
        }else{
            owner.loadStates[Pair(placement,variant)] = AdManager.LoadState.FINISHED
        }
    }

    override fun onAdImpression2() {
        if(ads.AdManager.getInstance().isShowMessageTester())
            Toast.makeText(activity, "Load reward ad ${adHolder.element?.rewardedAd?.adUnitId}", Toast.LENGTH_SHORT).show()
        owner.loadedRewardAds[Pair(placement,variant)] = adHolder.element!!
        owner.loadStates[Pair(placement,variant)] = AdManager.LoadState.FINISHED
    }
}
