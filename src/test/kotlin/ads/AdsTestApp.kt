package ads

import adconfig.AdConfig
import ads.appopen.AppOpenManager
import ads.tracker.AdActivityLifecycle
import analytics.FirebaseEventLogger
import app.analytics4.EventDispatcher
import appbase.BaseApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.analytics.FirebaseAnalytics
import variant.AdVariant

/** Does the ad part of App.onCreate (without its API-key check): ad config, ad library, app-open ads, analytics. */
class AdsTestApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        adConfig = AdConfig().apply {
            mediationProvider = 0
            application = this@AdsTestApp
            adjustSettings.token = "YOUR_ADJUST_APP_TOKEN"
        }
        val adManager = AdManager.getInstance()
        adManager.application = this
        adManager.config = adConfig
        AdVariant.isDev = adConfig.isVariantDev
        Adjust.initSdk(AdjustConfig(this, adConfig.adjustSettings.token, AdjustConfig.ENVIRONMENT_SANDBOX))
        registerActivityLifecycleCallbacks(AdManager.AdjustLifecycleCallbacks())
        registerActivityLifecycleCallbacks(AdActivityLifecycle.callbacks)
        AppOpenManager.INSTANCE = null // a new process per test: the manager registers with this application
        AppOpenManager.getInstance()
        EventDispatcher.instance.loggers.clear()
        EventDispatcher.instance.loggers.add(FirebaseEventLogger(FirebaseAnalytics.getInstance(this)))
    }
}
