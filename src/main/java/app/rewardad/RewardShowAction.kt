/*
 * Runs after a rewarded ad is shown. It clears the stored ad for (placement, variant), calls
 * onFinished, and then starts loading the next ad, because reloadOnShow is always true.
 */
package app.rewardad

import android.app.Activity

class RewardShowAction(
        private val owner:AdManager,
        private val placement:String,
        private val variant:String,
        private val onFinished:()->Unit,
        private val activity:Activity
    ): ()->Unit {
    private val reloadOnShow: Boolean = true

    override fun invoke() {
        owner.loadedRewardAds[Pair(placement,variant)] = null
        onFinished()
        if(reloadOnShow){
            owner.loadRewardAd(activity,placement,variant)
        }
    }
}
