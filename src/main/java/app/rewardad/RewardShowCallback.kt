/*
 * Reports a rewarded ad show back to the caller. onFinished runs either when showing fails or when
 * onAdPreload fires. A click only shows a tester toast naming the ad unit.
 */
package app.rewardad

import android.app.Activity
import android.widget.Toast
import ads.AdCallback
import ads.model.AdErrorInfo
import ads.model.RewardedAdHolder

class RewardShowCallback (
        private val activity: Activity,
        private val ad:RewardedAdHolder,
        private val onFinished:()->Unit):AdCallback() {
    override fun onAdShowFailed(error: AdErrorInfo) {
        onFinished()
    }

    override fun onAdClicked2() {
        if(ads.AdManager.getInstance().isShowMessageTester())
            Toast.makeText(activity, "Show reward ad ${ad.rewardedAd?.adUnitId}", Toast.LENGTH_SHORT).show()
    }

    override fun onAdPreload() {
        onFinished()
    }
}
