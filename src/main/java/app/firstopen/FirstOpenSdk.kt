/*
 * Entry-point singleton for the first-open flow. Call init once with the Application to set up
 * analytics, the onboarding prefs store and remote config. Assign template1Config before anything
 * reads configHolder. configHolder is built through LazyFactory.create from template1Config, and
 * checkNotNull throws IllegalStateException("No template 1 config") if the config is still null at
 * that point. getConfig, getUserConfig and the tester branch of onShown all read it, and start
 * only forwards to onShown.
 */
package app.firstopen

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import ads.AdManager
import ads.appopen.RewardedAdManager
import ads.remoteconfig.RemoteConfigs
import tracking.AnalyticsHolder
import app.onboarding2.OnboardingPrefs as SingletonHolder
import app.systemconfig.OnboardingConfig
import app.util.LazyFactory
import firstopen.template.VslTemplate

object FirstOpenSdk : VslTemplate() {
    private val configHolder by LazyFactory.create {
        checkNotNull(template1Config) { "No template 1 config" }
    }

    override fun onShown(context: Context, extras: Bundle?) {
        if (AdManager.getInstance().isShowMessageTester()) {
            // In tester mode, reading configHolder here fails at once if template1Config was never
            // set, before the shared onShown logic runs.
            configHolder.systemConfig!!
        }
        super.onShown(context, extras)
    }

    fun init(application: Application) {
        // An analytics instance that already exists is kept, so calling init again does not
        // replace it.
        if (AnalyticsHolder.firebaseAnalytics == null) {
            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        }
        RewardedAdManager.getInstance().skipFullScreenLoading = false
        // The prefs are stored under the name "vsl_fo_prefs", bound to the application context
        // passed in.
        SingletonHolder.getInstance().initPrefs(application, "vsl_fo_prefs")
        RemoteConfigs.config.application = application
        Log.i("VslFirstOpenSDK", "Using version 4.3.1-alpha04")
    }

    /** Template 1's config; set before its first screen opens. */
    var template1Config: VslFOTemplate1Config? = null

    val instance get() = this

    fun getConfig(): VslFOTemplate1Config = configHolder

    /** The onboarding pages' and language screens' config, as the ad helpers read it. */
    class UserConfig(private val config: VslFOTemplate1Config) {
        val onboardingConfig get() = config.onboardingConfig()
        val languageConfig get() = config.languageConfig()
    }

    /**
     * Each call wraps the same config in a new UserConfig, so its getters always read the current
     * config's values.
     */
    fun getUserConfig() = UserConfig(configHolder)

    /** The hand-over after onboarding (as [onShown]). */
    fun start(context: Context, extras: Bundle?) = onShown(context, extras)
}
