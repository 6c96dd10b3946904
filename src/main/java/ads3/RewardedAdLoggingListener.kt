/*
 * Relays every AppLovin MAX rewarded-ad event to an AdManager.RewardedDisplayCallback through its
 * AdLoadListener interface, and all events except clicks are logged under the "AppLovin" tag. It
 * matches RewardedAdListenerImpl except that it also forwards the display event. A click is first
 * recorded through AdEventLogger with the owner's context.
 */
package ads3

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import ads.AdManager

class RewardedAdLoggingListener(

    private val owner: AdOwner,
    listener: AdManager.RewardedDisplayCallback
) : MaxRewardedAdListener {
    private val listener: AdLoadListener = listener

    @Override
    override fun onAdClicked(ad: MaxAd) {
        ads.AdEventLogger.logClick(owner.context, ad.adUnitId)
        val listener: AdLoadListener = listener
        listener.onAdClicked()
        owner.javaClass
    }

    @Override
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.d("AppLovin", "onAdDisplayFailed: ${error.message}")
        val listener: AdLoadListener = listener
        listener.onAdDisplayFailed(error)
    }

    @Override
    override fun onAdDisplayed(ad: MaxAd) {
        Log.d("AppLovin", "onAdDisplayed: ")
        val listener: AdLoadListener = listener
        // This forward is the one behavioural difference from RewardedAdListenerImpl, which only
        // logs display.
        listener.onAdDisplayed()
    }

    @Override
    override fun onAdHidden(ad: MaxAd) {
        val listener: AdLoadListener = listener
        // Hiding is forwarded before it is logged, so the log entry follows any work the callback
        // does.
        listener.onAdHidden()

        Log.d("AppLovin", "onAdHidden: ")
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {
        Log.d("AppLovin", "onAdLoadFailed: ${error.message}")

        listener.onAdLoadFailed(error)
    }

    override fun onAdLoaded(ad: MaxAd) {
        Log.d("AppLovin", "onAdLoaded: ")
        val listener: AdLoadListener = listener
        listener.onAdLoaded()


    }

    @Override
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        val listener: AdLoadListener = listener
        listener.onUserRewarded(reward)
        Log.d("AppLovin", "onUserRewarded: ")
    }
}
