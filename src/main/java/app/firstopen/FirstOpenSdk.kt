package app.firstopen

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import ads.AdManager
import ads.appopen.RewardedAdManager
import ads.remoteconfig.RemoteConfigs
import app.analytics.AnalyticsHolder
import app.holder.SingletonHolder
import app.util.LazyFactory
import firstopen.template.VslTemplate

object FirstOpenSdk : VslTemplate() {
    /**
     * The template config is resolved on first access, not when the object is initialised.
     */
    private val configHolder by LazyFactory.create {
        getConfigTemplate<VslFOTemplate1Config>()
    }

    override fun onShown(context: Context, extras: Bundle?) {
        if (AdManager.getInstance().isShowMessageTester) {
            // While tester messages are on, a missing systemConfig throws here before
            // super.onShown runs.
            configHolder.systemConfig!!
        }
        super.onShown(context, extras)
    }

    fun init(application: Application) {
        // Repeated init calls keep the existing analytics instance.
        if (AnalyticsHolder.analytics == null) {
            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(application)
        }
        // Reward interstitials are switched off on every init.
        RewardedAdManager.getInstance().setShowRewardInter(false)
        SingletonHolder.getInstance().initPrefs(application, "vsl_fo_prefs")
        RemoteConfigs.config.application = application
        Log.i("VslFirstOpenSDK", "Using version 4.3.1-alpha04")
    }
}
