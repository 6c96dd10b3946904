/*
 * Application start-up that brings up the ad, attribution and analytics stack in a fixed order. It
 * creates the shared preferences singleton, builds an ad config and hands it to AdManager, and
 * starts Adjust. Adjust's event-success callbacks go to AdManager, and a status report goes into
 * AdManager.initLog. It then checks the ad API key by RSA-decrypting it and comparing its parts
 * with the package name, and throws on a mismatch. Last, it registers the Facebook flush receiver
 * and lifecycle callbacks, then publishes the AppConfig and event loggers under
 * AppConfigHolder.lock.
 */
package com.elrino.glorci

import android.content.Context
import android.content.IntentFilter
import android.util.Base64
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import adconfig.AdConfig
import admob.AdmobManager
import ads.appopen.AppOpenManager
import ads.AdManager
import analytics.ConsoleEventLogger
import analytics.FirebaseEventLogger
import appbase.BaseApplication
import appstart.AppStartSdk
import bootstrap.SdkBootstrap
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.elrino.glorci.ui.screen.splash.SplashActivity
import com.facebook.FacebookSdk
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.firebase.analytics.FirebaseAnalytics
import adconfig.AdjustSettings
import com.glorci.aiart.artgenerator.photoeditor.BuildConfig as BuildFlags
import app.sdk.FirstOpenSdk
import app.di.AppServiceLocator as FittingModule
import app.config4.ApiConfig
import app.config4.AppConfig
import app.config4.AppConfigHolder
import app.config4.IdAdsRewardConfig
import app.config4.IntegrityConfig
import app.config4.NativeAdsConfig
import app.config4.PhotoPickerUiConfig
import app.config4.UiConfig
import keys.ApiKeyProvider
import kotlinx.coroutines.MainScope
import app.prefs.SharedPref
import receiver.AdReceiver
import referrer.InstallReferrerTracker
import ads.tracker.AdActivityLifecycle
import app.analytics4.EventDispatcher
import variant.AdVariant
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher

class App : BaseApplication() {

    val appName = "Glorci"

    override fun onCreate() {
        super.onCreate()

        // Set first because the AppConfig built further down reads instance!! for the watermark
        // title.
        instance = this
        FirstOpenSdk.initialize(this)
        // The server-time observer (app/config4/ApplicationObserver) is registered by
        // AppConfigHolder.setup below.
        // Double-checked under the SharedPref lock so a single instance is created even with
        // concurrent callers.
        if (SharedPref.instance == null) {
            synchronized(SharedPref) {
                if (SharedPref.instance == null) {
                    SharedPref.instance = SharedPref(this)
                }
            }
        }
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        SdkBootstrap.initialize(this)

        val buildDebug: Boolean = BuildFlags.build_debug
        val productMode: String = if (buildDebug) "develop" else "production"
        // Later assignments override earlier ones, so isVariantDev ends up true only when
        // build_debug is true, as productMode is then "develop". isFacebookEnabled starts false
        // here and is switched to true once the Adjust settings are attached.
        val adConfig = AdConfig().apply {
            apiKey = ""
            mediationProvider = 0
            isVariantDev = false
            placements = ArrayList()
            isFacebookEnabled = false
            mediationProvider = 0
            isVariantDev = productMode == "develop"
            application = this@App
            // Base64 text of an RSA ciphertext that is decrypted and checked further down; an
            // empty value makes start-up throw "API key not config".
            apiKey =
                "WZB8yAbLniPwqOCt7nYYBWM/uWyPPMS+uMu5X6NNd/iTvo5k80Rkif9Fpd6QQGhnFNBCbaB81OpYBQ9wOA4vHLR/5rMOe5wZ37A3uIP5gtcrrMZ7DnnL43gz2Jy3rlINXiBHoAdxaZhR4xLJLOdTdmnCE4ZLFK4AfqZwQ6WKe0Q="
        }
        // Stored on the inherited field, and the rest of onCreate reads the config back from
        // there.
        this.adConfig = adConfig

        AdmobManager.getInstance().isLoadEnabled = true
        AdmobManager.getInstance().isShowEnabled = true
        AdmobManager.getInstance().isAutoLoad = true
        AdManager.getInstance().isDebug = buildDebug
        val keyAdjustTest = "YOUR_ADJUST_APP_TOKEN"
        val adjustSettings = AdjustSettings()
        adjustSettings.token = keyAdjustTest
        this.adConfig.adjustSettings = adjustSettings
        getString(R.string.facebook_token_id)
        this.adConfig?.isFacebookEnabled = true

        val adManager = AdManager.getInstance()
        val initConfig = this.adConfig
        val enableDebug = false
        // A missing config aborts start-up before AdManager or Adjust is touched.
        if (initConfig == null) {
            throw RuntimeException("cant not set ElrinoAdConfig null")
        }
        adManager.application = this
        adManager.config = initConfig
        // This one flag drives both AdVariant.isDev and the Adjust environment: a debug build uses
        // the sandbox, a release build uses production.
        val variantDev = initConfig.isVariantDev
        AdVariant.isDev = variantDev
        adManager.enableDebug = enableDebug
        Log.i("ElrinoAd", "Config variant dev: " + AdVariant.isDev)
        Log.i("ElrinoAd", "init adjust")

        val initAdjustSettings = initConfig.adjustSettings
        val environment = if (variantDev) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        Log.i("Application", "setupAdjust: $environment")
        // adjustSettings.token from above supplies the app token.
        val adjustConfig = AdjustConfig(adManager.config.application, initAdjustSettings.token, environment)
        // Third-party sharing is enabled before the SDK is started with initSdk.
        Adjust.trackThirdPartySharing(AdjustThirdPartySharing(true))
        adjustConfig.setLogLevel(LogLevel.VERBOSE)
        adjustConfig.enablePreinstallTracking()
        adjustConfig.setOnAttributionChangedListener { attribution ->
            Log.d("ElrinoAd", "Attribution: $attribution")
        }
        // Only successful events are passed on to AdManager; the other callbacks just log.
        adjustConfig.setOnEventTrackingSucceededListener { eventSuccess ->
            adManager.onEventTrackingSucceeded(eventSuccess)
        }
        adjustConfig.setOnEventTrackingFailedListener { eventFailure ->
            Log.e("ElrinoAd", "Event tracking failed: $eventFailure")
        }
        adjustConfig.setOnSessionTrackingSucceededListener { sessionSuccess ->
            Log.d("ElrinoAd", "Session tracking succeeded: $sessionSuccess")
        }
        adjustConfig.setOnSessionTrackingFailedListener { sessionFailure ->
            Log.e("ElrinoAd", "Session tracking failed: $sessionFailure")
        }
        adjustConfig.enableSendingInBackground()
        adjustConfig.setFbAppId("")
        // All listeners and options are set before this call, which hands the config to the SDK.
        Adjust.initSdk(adjustConfig)

        // The flag is read from elrino_ad_pref on the application's own preferences; this code
        // only reads it and never sets it.
        val adApplication = adManager.application
        // The referrer is requested on every start until TRACKING_INSTALL_REFERRER_DONE is true in
        // elrino_ad_pref.
        if (!adApplication.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
                .getBoolean("TRACKING_INSTALL_REFERRER_DONE", false)
        ) {
            Adjust.getGooglePlayInstallReferrer(adApplication.applicationContext, InstallReferrerTracker(adApplication))
        }
        adManager.config.application.registerActivityLifecycleCallbacks(AdManager.AdjustLifecycleCallbacks())

        val initLog = adManager.initLog
        // Builds a readable report: a success or failure line, then the token and the environment,
        // each followed by a blank line. In a debug build, the environment line ends with the
        // sandbox constant.
        if (adjustConfig.isValid) {
            initLog.append(adjustConfig.context.getString(R.string.init_adjust_success))
            initLog.append("\n\n")
        } else {
            initLog.append(adjustConfig.context.getString(R.string.init_adjust_fail))
            initLog.append("\n\n")
        }
        initLog.append(adjustConfig.context.getString(R.string.adjust_token)).append(initAdjustSettings.token).append("\n\n")
            .append(adjustConfig.context.getString(R.string.adjust_env)).append(environment).append("\n\n")

        val apiKey = initConfig.apiKey
        if (apiKey.isEmpty()) {
            throw RuntimeException("API key not config")
        }
        val appPackageName = packageName
        val encryptedBytes = Base64.decode(apiKey, Base64.DEFAULT)
        // Any failure while parsing the PKCS#8 key is printed and gives null instead of throwing
        // here.
        val privateKey: PrivateKey? = try {
            val keyBytes = Base64.decode(ApiKeyProvider.privateKey(), Base64.DEFAULT)
            val spec = PKCS8EncodedKeySpec(keyBytes)
            KeyFactory.getInstance("RSA").generatePrivate(spec)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
            null
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Uses RSA with PKCS#1 v1.5 padding from the provider named "BC"; doFinal decrypts the
        // whole Base64-decoded key in one block.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        // The decrypted key holds "ElrinoAds" and the package name, separated by '-'.
        String(decryptedBytes, Charsets.UTF_8).split("-").forEachIndexed { index, part ->
            if (index == 0 && part != "ElrinoAds" || index == 1 && part != appPackageName) {
                throw RuntimeException("Invalid api key.Check the package name again or contact the admin")
            }
        }

        FacebookSdk.sdkInitialize(this)
        // The receiver listens for the Facebook app-events-flushed local broadcast; its task (the
        // SDK's deferred start-up, DeferredInitTask) is Facebook internals and stays out.
        val flushReceiver = AdReceiver()
        // The receiver is kept on adManager as well as being registered with the local broadcast
        // manager.
        adManager.flushReceiver = flushReceiver
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(flushReceiver, IntentFilter("com.facebook.sdk.APP_EVENTS_FLUSHED"))
        val adActivityCallbacks = AdActivityLifecycle.callbacks
        // Unregistering first means that registering the same callbacks object again does not add
        // it a second time, which would deliver every activity event twice.
        unregisterActivityLifecycleCallbacks(adActivityCallbacks)
        registerActivityLifecycleCallbacks(adActivityCallbacks)
        AdmobManager.getInstance().isRegistered = true

        val appOpenManager = AppOpenManager.getInstance()
        Log.d("AppOpenManager", "disableAppResumeWithActivity: " + SplashActivity::class.java.name)
        // Adds the splash screen to AppOpenManager's set of excluded activities.
        appOpenManager.disabledActivities.add(SplashActivity::class.java)

        // The API config is keyed by the package name, the watermark title comes from app_name,
        // and the photo picker gets colour and drawable resource ids rather than resolved values.
        val config = AppConfig().apply {
            this.apiConfig = ApiConfig(applicationInfo.packageName)
            this.integrityConfig = IntegrityConfig()
            this.idAdsRewardConfig = IdAdsRewardConfig()
            nativeAdsConfig = NativeAdsConfig()
            uiConfig = UiConfig(watermarkTitle = instance!!.getString(R.string.app_name))
            photoPickerUiConfig = PhotoPickerUiConfig(
                colorPrimary = R.color.primary_color,
                colorTextPrimary = R.color.text_primary_color,
                colorSecondary = R.color.text_secondary_color,
                iconSelected = R.drawable.ic_select_photo,
                iconUnSelected = R.drawable.ic_un_select_photo,
                buttonMain = R.drawable.bg_button_done_camera
            )
        }
        // Under the lock, config is replaced on every pass, but the module is created and setup
        // runs only while module is still null. Both loggers are added to the dispatcher, so
        // events can go to the console and to Firebase Analytics.
        synchronized(AppConfigHolder.lock) {
            AppConfigHolder.config = config
            if (AppConfigHolder.module == null) {
                AppConfigHolder.module = FittingModule(this)
                AppConfigHolder.setup(this)
            }
            SdkBootstrap.initialize(applicationContext)
            val eventDispatcher = EventDispatcher.instance
            eventDispatcher.loggers.add(ConsoleEventLogger())
            eventDispatcher.loggers.add(FirebaseEventLogger(FirebaseAnalytics.getInstance(applicationContext)))
        }
        // Started last, after the config and loggers have been published.
        AppStartSdk.instance.init(this)
    }

    companion object {
        @JvmField
        val appScope = MainScope()
        /**
         * Null until onCreate runs; assigned before any other start-up work.
         */
        var instance: App? = null
    }
}
