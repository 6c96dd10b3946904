/*
 * Sets up each test's Application the way the app's start-up does: ad and analytics SDKs, the
 * AdManager and AdmobManager singletons, AppConfigHolder's config and module, and the event
 * loggers. Some singletons are cleared first so that they are rebuilt against this application
 * instead of keeping an earlier one. Order matters: adConfig is filled before it is handed to
 * AdManager and Adjust, and the config is assigned and the database and ApiClient cleared before
 * the module is built and setup runs.
 */
package com.elrino.glorci

import adconfig.AdConfig
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import adconfig.AdjustSettings
import admob.AdmobManager
import ads.AdManager
import ads.appopen.AppOpenManager
import ads.tracker.AdActivityLifecycle
import analytics.ConsoleEventLogger
import analytics.FirebaseEventLogger
import app.analytics4.EventDispatcher
import app.config4.ApiConfig
import app.config4.AppConfig
import app.config4.AppConfigHolder
import app.config4.IdAdsRewardConfig
import app.config4.IntegrityConfig
import app.config4.NativeAdsConfig
import app.config4.PhotoPickerUiConfig
import app.config4.UiConfig
import app.di.AppServiceLocator
import app.di2.ApiClient
import app.prefs.SharedPref
import app.sdk.FirstOpenSdk
import appbase.BaseApplication
import appstart.AppStartSdk
import bootstrap.SdkBootstrap
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.elrino.glorci.ui.screen.splash.SplashActivity
import com.facebook.FacebookSdk
import com.glorci.aiart.artgenerator.photoeditor.BuildConfig
import com.glorci.aiart.artgenerator.photoeditor.R
import receiver.AdReceiver
import referrer.InstallReferrerTracker
import com.google.firebase.analytics.FirebaseAnalytics
import variant.AdVariant

/**
 * The tests' Application: what App.onCreate does, through the same classes, apart from the API-key
 * check (which stops the real App: no key is held).
 */
class TestApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // A crash on the main thread (a coroutine's too) fails the test that drives it, as it would end the app.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        FirstOpenSdk.initialize(this)
        // Assigned before anything below, or any screen, calls SharedPref.getInstance.
        SharedPref.instance = SharedPref(this)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        SdkBootstrap.initialize(this)
        // adConfig is filled first because later lines copy isVariantDev to AdVariant.isDev and
        // pass adjustSettings.token to Adjust.initSdk.
        adConfig = AdConfig().apply {
            mediationProvider = 0
            isVariantDev = true
            application = this@TestApp
            adjustSettings = AdjustSettings().apply { token = "YOUR_ADJUST_APP_TOKEN" }
            isFacebookEnabled = true
        }
        AdmobManager.getInstance().isLoadEnabled = true
        AdmobManager.getInstance().isShowEnabled = true
        AdmobManager.getInstance().isAutoLoad = true
        val adManager = AdManager.getInstance()
        adManager.application = this
        adManager.config = adConfig
        AdVariant.isDev = adConfig.isVariantDev
        adManager.isDebug = BuildConfig.build_debug
        adManager.enableDebug = false
        Adjust.initSdk(AdjustConfig(this, adConfig.adjustSettings.token, AdjustConfig.ENVIRONMENT_SANDBOX))
        // The install referrer is requested only while "TRACKING_INSTALL_REFERRER_DONE" in
        // "elrino_ad_pref" is false.
        if (!getSharedPreferences("elrino_ad_pref", MODE_PRIVATE).getBoolean("TRACKING_INSTALL_REFERRER_DONE", false)) {
            Adjust.getGooglePlayInstallReferrer(this, InstallReferrerTracker(this))
        }
        registerActivityLifecycleCallbacks(AdManager.AdjustLifecycleCallbacks())
        FacebookSdk.sdkInitialize(this)
        // The receiver is stored on adManager and registered locally for the
        // "com.facebook.sdk.APP_EVENTS_FLUSHED" broadcast.
        adManager.flushReceiver = AdReceiver().also {
            LocalBroadcastManager.getInstance(this).registerReceiver(it, IntentFilter("com.facebook.sdk.APP_EVENTS_FLUSHED"))
        }
        registerActivityLifecycleCallbacks(AdActivityLifecycle.callbacks)
        AdmobManager.getInstance().isRegistered = true
        AppOpenManager.INSTANCE = null // a new process per test: the manager registers with this application
        // SplashActivity is added to the disabledActivities of the manager just created, not of a
        // cleared one.
        AppOpenManager.getInstance().disabledActivities.add(SplashActivity::class.java)
        // Assigned before AppConfigHolder.setup; the watermark title is the app name from
        // resources.
        AppConfigHolder.config = AppConfig().apply {
            apiConfig = ApiConfig(applicationInfo.packageName)
            integrityConfig = IntegrityConfig()
            idAdsRewardConfig = IdAdsRewardConfig()
            nativeAdsConfig = NativeAdsConfig()
            uiConfig = UiConfig(watermarkTitle = getString(R.string.app_name))
            photoPickerUiConfig = PhotoPickerUiConfig(
                colorPrimary = R.color.primary_color,
                colorTextPrimary = R.color.text_primary_color,
                colorSecondary = R.color.text_secondary_color,
                iconSelected = R.drawable.ic_select_photo,
                iconUnSelected = R.drawable.ic_un_select_photo,
                buttonMain = R.drawable.bg_button_done_camera
            )
        }
        // App builds these once a process; here once a test (the AI clients take the server address of that time).
        FittingStyleDatabase.instance = null
        // ApiClient's private static instance field is set to null by reflection, so the next use
        // rebuilds it with the AppGlobals.aiServerUrl of this test.
        ApiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppConfigHolder.module = AppServiceLocator(this)
        AppConfigHolder.setup(this)
        // Cleared first so that loggers added for an earlier application do not stay alongside
        // these two.
        EventDispatcher.instance.loggers.clear()
        EventDispatcher.instance.loggers.add(ConsoleEventLogger())
        EventDispatcher.instance.loggers.add(FirebaseEventLogger(FirebaseAnalytics.getInstance(this)))
        AppStartSdk.instance.init(this)
    }
}
