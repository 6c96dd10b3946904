/*
 * Singleton entry point for the template SDK. initialize wires Firebase Analytics, the onboarding
 * preferences and the remote-config application, and config exposes the typed template config.
 * onShown can dump the configured ad unit ids to the log, then marks onboarding done in
 * OnboardingPrefs before handing over to the base template.
 */
package app.sdk

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import ads.AdManager
import ads.appopen.RewardedAdManager
import app.ads.preload.AdPreloadHelper
import app.onboarding2.OnboardingPrefs
import app.remoteconfig.TemplateRemoteConfig
import app.systemconfig.SystemConfig
import com.google.firebase.analytics.FirebaseAnalytics
import firstopen.template.VslTemplate
import tracking.AnalyticsHolder

object FirstOpenSdk : VslTemplate() {
    @JvmField
    var isInitialized = false

    /**
     * The template config: the splash sets it; reading it before then throws, and another
     * FirstOpenConfig type throws ClassCastException.
     */
    var config: VslTemplate4Config
        get() = getConfigTemplate() as VslTemplate4Config
        set(value) { configTemplate = value }

    fun log(message: String) = logInfo(message)

    override fun onShown(context: Context, from: Bundle?) {
        // Logging runs only in the tester mode reported by AdManager; it reads listOnboarding[0]
        // to [3], so that list needs at least four items whenever this mode is on.
        if (AdManager.getInstance().isShowMessageTester()) {
            logInfo("Banner splash: ${config.splashConfig.banner}")
            logInfo("Inter splash: ${config.splashConfig.interstitialAd}")
            logInfo("Native splash: ${config.splashConfig.nativeAdConfig?.nativeAdIds}")
            logInfo("Native splash full screen: ${config.splashConfig.nativeAdFullScreenConfig?.nativeAdIds}")
            logInfo("LFO1: ${config.languageConfig.nativeAd1.nativeAdIds}")
            logInfo("LFO2: ${config.languageConfig.nativeAd2.nativeAdIds}")
            logInfo("OB1: ${config.onboardingConfig.listOnboarding[0].nativeAdConfig.nativeAdIds}")
            logInfo("OB2: ${config.onboardingConfig.listOnboarding[1].nativeAdConfig.nativeAdIds}")
            logInfo("OB3: ${config.onboardingConfig.listOnboarding[2].nativeAdConfig.nativeAdIds}")
            logInfo("OB4: ${config.onboardingConfig.listOnboarding[3].nativeAdConfig.nativeAdIds}")
        }
        // Onboarding is recorded as done before the base class handles the shown event.
        OnboardingPrefs.getInstance().markOnboardingDone()
        super.onShown(context, from)
    }

    fun initialize(application: Application) {
        // An existing analytics instance is kept, so repeat calls reuse it instead of replacing
        // it.
        if (AnalyticsHolder.firebaseAnalytics == null) {
            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        }
        RewardedAdManager.getInstance().skipFullScreenLoading = false
        OnboardingPrefs.getInstance()
            .initPrefs(application, "vsl_template4_prefs")
        TemplateRemoteConfig.application = application
        // A bare reference to the object forces its initializer to run at this point.
        AdPreloadHelper
        Log.i("VslTemplate4FirstOpenSDK", "Using version 4.3.1-alpha04")
    }

    fun updateSystemConfig(systemConfig: SystemConfig) {
        // Only forwards the value to OnboardingPrefs; this object keeps no copy of it.
        OnboardingPrefs.getInstance().setSystemConfig(systemConfig)
    }
}
