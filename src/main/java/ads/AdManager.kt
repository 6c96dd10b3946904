package ads

import adconfig.AdConfig
import ads.appopen.RewardedAdManager
import ads.event.AdEventCallback
import ads.model.AdErrorInfo
import ads.model.AdState
import ads.model.RewardedAdHolder
import ads3.AdLoadListener
import ads3.AdOwner
import ads3.RewardedAdListenerImpl
import ads3.RewardedAdLoggingListener
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEventSuccess
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import event.AdEvent
import receiver.AdReceiver

/** The ad library ("ElrinoAd"): its config, debug switches, and rewarded ads of the configured network. */
class AdManager private constructor() {
    lateinit var application: Application

    /** Setting the config starts the network's SDK (AdMob; MAX needs no start here). */
    var config: AdConfig
        get() = checkNotNull(adConfig) { "AdManager.config is not set" }
        set(value) {
            adConfig = value
            if (value.mediationProvider == 0) MobileAds.initialize(value.application)
        }
    private var adConfig: AdConfig? = null

    var isDebug = false
    var enableDebug = false
    var isAdEnabled = true
    val initLog = StringBuilder()
    @JvmField
    val log = StringBuilder()
    var flushReceiver: AdReceiver? = null

    fun onEventTrackingSucceeded(eventSuccess: AdjustEventSuccess) {
        TrackingSuccessListener(this).onEventTrackingSucceeded(eventSuccess)
    }

    fun isShowMessageTester(): Boolean = enableDebug
    fun setShowMessageTester(value: Boolean) { enableDebug = value }

    /** Starts loading a rewarded ad; the callback hears onAdImpression2 once it is ready, or onAdLoadFailed. */
    fun loadRewardAd(activity: Activity, adUnitId: String, callback: AdCallback): RewardedAdHolder {
        val holder = RewardedAdHolder()
        when (config.mediationProvider) {
            0 -> RewardedAdManager.getInstance().loadRewarded(activity, adUnitId, RewardedLoadCallback(holder, callback))
            1 -> {
                val maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
                holder.maxRewardedAd = maxRewardedAd
                maxRewardedAd.setListener(RewardedAdListenerImpl(AdOwner.getInstance(), RewardedCallback(holder, callback)))
                maxRewardedAd.loadAd()
            }
        }
        return holder
    }

    /** Shows a loaded rewarded ad: reward as onAdEvent, then onAdClosed and onAdPreload; not ready gives onAdShowFailed. */
    fun show(activity: Activity, ad: RewardedAdHolder, callback: AdCallback) {
        val rewardedAd = ad.rewardedAd
        val maxRewardedAd = ad.maxRewardedAd
        if (rewardedAd != null) {
            RewardedAdManager.getInstance().showRewarded(activity, rewardedAd, RewardedShowCallback(callback)) { reward ->
                callback.onAdEvent(AdEvent(reward.type, reward.amount))
            }
        } else if (maxRewardedAd != null && maxRewardedAd.isReady) {
            maxRewardedAd.setListener(RewardedAdLoggingListener(AdOwner.getInstance(), RewardedDisplayCallback(callback)))
            maxRewardedAd.showAd()
        } else {
            callback.onAdShowFailed(AdErrorInfo("Rewarded ad is not ready"))
        }
    }

    /** Keeps Adjust's session in step with the activities. */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** AdMob rewarded load result into the holder and the caller's callback. */
    private class RewardedLoadCallback(val holder: RewardedAdHolder, val callback: AdCallback) : AdEventCallback() {
        override fun onRewardedAdLoaded(rewardedAd: RewardedAd) {
            holder.rewardedAd = rewardedAd
            holder.state = AdState.AD_LOADED
            callback.onAdImpression2()
        }

        override fun onAdLoadFailed(adError: LoadAdError?) {
            holder.state = AdState.AD_LOAD_FAIL
            callback.onAdLoadFailed(AdErrorInfo(adError))
        }
    }

    /** AdMob rewarded show events to the caller's callback. */
    private class RewardedShowCallback(val callback: AdCallback) : AdEventCallback() {
        override fun onAdOpened() = callback.onAdOpened()
        override fun onAdClicked2() = callback.onAdClicked2()
        override fun onAdShowFailed(adError: AdError?) = callback.onAdShowFailed(AdErrorInfo(adError))
        override fun onAdClosed() {
            callback.onAdClosed()
            callback.onAdPreload()
        }
    }

    /** MAX rewarded load result into the holder and the caller's callback. */
    class RewardedCallback(val holder: RewardedAdHolder, val callback: AdCallback) : AdLoadListener() {
        override fun onAdLoaded() {
            holder.state = AdState.AD_LOADED
            callback.onAdImpression2()
        }

        override fun onAdLoadFailed(error: MaxError?) {
            holder.state = AdState.AD_LOAD_FAIL
            callback.onAdLoadFailed(AdErrorInfo(error))
        }
    }

    /** MAX rewarded show events to the caller's callback. */
    class RewardedDisplayCallback(val callback: AdCallback) : AdLoadListener() {
        override fun onAdClicked() = callback.onAdOpened()
        override fun onAdDisplayed() = callback.onAdClicked2()
        override fun onAdDisplayFailed(error: MaxError?) = callback.onAdShowFailed(AdErrorInfo(error))
        override fun onUserRewarded(reward: MaxReward) = callback.onAdEvent(AdEvent(reward.label, reward.amount))
        override fun onAdHidden() {
            callback.onAdClosed()
            callback.onAdPreload()
        }
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
