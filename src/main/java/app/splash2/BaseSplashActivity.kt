/*
 * Runs a first-open splash screen. It reads remote config flags to choose the banner or native ad
 * and the interstitial or full-screen native ad, preloads ads for the language and onboarding
 * screens, and then sends the user to a language screen, onboarding, or `FirstOpenSdk.onShown`.
 * Two atomic flags, `interLoaded` and `nativeLoadDone`, gate `showSplashFullScreen`: each path
 * that settles one of these ads sets its flag and calls that method, and only the call that finds
 * both flags set goes on. `onPreAdSetup` copies remote values into `RemoteConfigHolder.config`,
 * and every `getBoolean2` read in the other overrides depends on those synced values.
 */
package app.splash2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language12Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language13Activity
import com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language14Activity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import firstopen.core.splash.CoreSplashActivity
import app.ads.preload.AdPreloadHelper
import app.ads.splash.NativeSplashFullScreenUtils
import app.melrevan.MelreVanPreloads
import app.melrevan.MelreVanUtils
import app.onboarding2.OnboardingPrefs
import app.prefs2.LayoutVariant
import app.prefs3.PreferenceStore
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig.EnableLanguageDupKey
import app.remoteconfig.TemplateRemoteConfig.EnableOnb1ScreenKey
import app.remoteconfig.TemplateRemoteConfig.EnableOnb2ScreenKey
import app.remoteconfig.TemplateRemoteConfig.EnableOnb3ScreenKey
import app.remoteconfig.TemplateRemoteConfig.EnableOnb4ScreenKey
import app.remoteconfig.TemplateRemoteConfig.InterNativeChangeKey
import app.remoteconfig.TemplateRemoteConfig.LayoutNativeAdsLanguage1Key
import app.remoteconfig.TemplateRemoteConfig.LayoutNativeAdsLanguage2Key
import app.remoteconfig.TemplateRemoteConfig.LayoutNativeAdsOnb1Key
import app.remoteconfig.TemplateRemoteConfig.LayoutNativeAdsOnb2Key
import app.remoteconfig.TemplateRemoteConfig.LayoutNativeAdsOnb4Key
import app.remoteconfig.TemplateRemoteConfig.LayoutNativeAdsSplashKey
import app.remoteconfig.TemplateRemoteConfig.ListLanguageKey
import app.remoteconfig.TemplateRemoteConfig.NativeExitButtonDelayKey
import app.remoteconfig.TemplateRemoteConfig.PassLfoCriteriaKey
import app.remoteconfig.TemplateRemoteConfig.Show101SplABannerHighKey
import app.remoteconfig.TemplateRemoteConfig.Show101SplABannerKey
import app.remoteconfig.TemplateRemoteConfig.Show102SplAInterHighKey
import app.remoteconfig.TemplateRemoteConfig.Show102SplAInterKey
import app.remoteconfig.TemplateRemoteConfig.Show102SplNInterHigh1Key
import app.remoteconfig.TemplateRemoteConfig.Show102SplNInterHighKey
import app.remoteconfig.TemplateRemoteConfig.Show102SplNInterKey
import app.remoteconfig.TemplateRemoteConfig.Show102SplOInterHighKey
import app.remoteconfig.TemplateRemoteConfig.Show102SplOInterKey
import app.remoteconfig.TemplateRemoteConfig.Show105SplNNativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show105SplNNativeKey
import app.remoteconfig.TemplateRemoteConfig.Show106SplONativeHigh1Key
import app.remoteconfig.TemplateRemoteConfig.Show106SplONativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show106SplONativeKey
import app.remoteconfig.TemplateRemoteConfig.Show201Lfo1NNativeHigh1Key
import app.remoteconfig.TemplateRemoteConfig.Show201Lfo1NNativeHigh2Key
import app.remoteconfig.TemplateRemoteConfig.Show201Lfo1NNativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show201Lfo1NNativeKey
import app.remoteconfig.TemplateRemoteConfig.Show202Lfo2NNativeHigh1Key
import app.remoteconfig.TemplateRemoteConfig.Show202Lfo2NNativeHigh2Key
import app.remoteconfig.TemplateRemoteConfig.Show202Lfo2NNativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show202Lfo2NNativeKey
import app.remoteconfig.TemplateRemoteConfig.Show301Onb1NNativeHigh1Key
import app.remoteconfig.TemplateRemoteConfig.Show301Onb1NNativeHigh2Key
import app.remoteconfig.TemplateRemoteConfig.Show301Onb1NNativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show301Onb1NNativeKey
import app.remoteconfig.TemplateRemoteConfig.Show302Onb2NNativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show302Onb2NNativeKey
import app.remoteconfig.TemplateRemoteConfig.Show303Onb3NNativeHigh1Key
import app.remoteconfig.TemplateRemoteConfig.Show303Onb3NNativeHigh2Key
import app.remoteconfig.TemplateRemoteConfig.Show303Onb3NNativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show303Onb3NNativeKey
import app.remoteconfig.TemplateRemoteConfig.Show304Onb4NNativeHighKey
import app.remoteconfig.TemplateRemoteConfig.Show304Onb4NNativeKey
import app.remoteconfig.TemplateRemoteConfig.SplashBannerChangeKey
import app.remoteconfig.TemplateRemoteConfig.SplashInterChangeKey
import app.remoteconfig.TemplateRemoteConfig.SplashInterHigh1NIdKey
import app.remoteconfig.TemplateRemoteConfig.SplashInterHighNIdKey
import app.remoteconfig.TemplateRemoteConfig.SplashInterHighOIdKey
import app.remoteconfig.TemplateRemoteConfig.SplashInterNIdKey
import app.remoteconfig.TemplateRemoteConfig.SplashInterOIdKey
import tracking.AnalyticsHolder
import app.sdk.FirstOpenSdk
import app.sdk.VslTemplate4Config
import app.splash.SplashAdUnits
import app.util.AdUnitFactory
import app.util.AdUnitListUtils
import ads.fenrarix.AdManager
import ads.splash.AdConfig
import ads.splash.AdState
import ads.unit.AdUnitId
import ads.unit.createAdConfig
import ads.unit.createAdController
import ads.unit.showPreloaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses provide the splash config, an optional forced language code and the callback
 * registered with `FirstOpenSdk` in `onCreate`. The ad lifecycle hooks are overrides of
 * `CoreSplashActivity`, and this class fills them with remote-config-driven decisions.
 */
@Suppress("DefaultLocale", "LocalVariableName", "SpellCheckingInspection")
abstract class BaseSplashActivity : CoreSplashActivity() {

    /**
     * Captured when the instance is constructed, before `onCreate`. `showSplashFullScreen`
     * measures the 3 s minimum splash time from this value, and the splash_complete
     * engagement_time is measured from it too.
     */
    private val createdTime = System.currentTimeMillis()
    /**
     * Set in `onAdFailed` and subtracted in `logInterSplashComplete` to get the
     * inter_splash_complete engagement_time.
     */
    private var interStartTime = 0L
    /**
     * One of the two gates of `showSplashFullScreen`. It is set by `onAdLoaded` and
     * `onNoAdLoaded`, and by `getAdState` when the always-on interstitial is switched off.
     */
    private val interLoaded = AtomicBoolean(false)
    /**
     * The second gate of `showSplashFullScreen`, and public so that code outside this class can
     * set it. Inside this class it is set when the banner is off in `getAdConfig`, or when the
     * native ad is off in `onBeforeLoadAd`.
     */
    val nativeLoadDone = AtomicBoolean(false)
    /**
     * Reset in `onAdLoadStart` and set in `onAdLoadEnd`, which tracks whether the current banner
     * load has finished.
     */
    val bannerLoaded = AtomicBoolean(false)

    /**
     * Stored into `FirstOpenSdk.config` in `onPreAdSetup`, after all remote values are synced.
     */
    abstract fun getSplashConfig() : VslTemplate4Config
    /**
     * Called from `attachBaseContext` before the base context is attached, so implementations must
     * not need a Context. Returning null keeps the stored language, or defaults it to en-US, as
     * decided there.
     */
    abstract fun getLanguageCode(): String?
    abstract fun onAdShown(
        context: Context,
        extras: Bundle? = null
    )

    override fun isAdEnabled(): Boolean {
        return false
    }

    override fun getBannerContainer(): FrameLayout {
        return findViewById(R.id.bannerAdView)
    }

    /**
     * Picks one of three cases. If `SplashBannerChangeKey` is set, the banner is replaced by the
     * native ad that `onBeforeLoadAd` loads, so this returns Empty and leaves `nativeLoadDone` to
     * that path. If the banner is off, this returns Empty and marks `nativeLoadDone` so the gate
     * does not wait for it. Otherwise it builds banner units: high mode uses every id in order,
     * and the other mode uses only the last one. For example, banner ids [a, b, c] give a, b, c in
     * high mode and only c otherwise; an empty list makes `last()` throw.
     */
    override fun getAdConfig(): AdConfig {
        return if (RemoteConfigHolder.config.getBoolean2(SplashBannerChangeKey)) {
            AdConfig.Empty
        } else if (!RemoteConfigHolder.config.getBoolean2(Show101SplABannerKey)) {
            nativeLoadDone.set(true)
            AdConfig.Empty
        } else {
            val rawConfig = FirstOpenSdk.getConfigTemplate().getSplashConfig()
            val isBannerHigh = RemoteConfigHolder.config.getBoolean2(Show101SplABannerHighKey)
            AdConfig.Units(
                AdUnitFactory.createAdUnitConfig(
                    *(if (isBannerHigh) rawConfig.banner else AdUnitListUtils.singletonListOf(
                        rawConfig.banner.last()
                    )).toTypedArray()
                )
            )
        }
    }

    /**
     * Chooses the full-screen ad. With `SplashInterChangeKey` set, a returning user moves to the
     * "O" keys: that is a user with ARG_KEY_SHOW_LFO true and ARG_KEY_SHOW_ONBOARDING false. These
     * keys give either a preloaded full-screen native (when `InterNativeChangeKey` is set) or an
     * interstitial with fallback. Every other user gets the "N" interstitial. Without the change
     * key, the "A" interstitial is used. Only the disabled "A" branch marks `interLoaded` here;
     * the other None results do not set it in this method.
     */
    override fun getAdState(): AdState {
        return if (RemoteConfigHolder.config.getBoolean2(SplashInterChangeKey)) {
            // The onboarding flag defaults to true, so a user with no stored value counts as not
            // yet onboarded and takes the "N" branch.
            if (OnboardingPrefs.instance.prefs.getBoolean("ARG_KEY_SHOW_LFO", false) &&
                !OnboardingPrefs.instance.prefs.getBoolean("ARG_KEY_SHOW_ONBOARDING", true)
            ) {
                if (RemoteConfigHolder.config.getBoolean2(InterNativeChangeKey)) {
                    if (!RemoteConfigHolder.config.getBoolean2(Show106SplONativeKey)) AdState.None else AdState.Preloaded(
                        NativeSplashFullScreenUtils.getAdUnitsConfig()
                    )
                } else {
                    if (!RemoteConfigHolder.config.getBoolean2(Show102SplOInterKey)) AdState.None else AdState.Fallback(
                        SplashAdUnits.getAdUnits()
                    )
                }
            } else {
                if (!RemoteConfigHolder.config.getBoolean2(Show102SplNInterKey)) AdState.None else AdState.Fallback(
                    SplashAdUnits.getAdUnits()
                )
            }
        } else {
            if (!RemoteConfigHolder.config.getBoolean2(Show102SplAInterKey)) {
                interLoaded.set(true)
                AdState.None
            } else {
                AdState.Fallback(SplashAdUnits.getAdUnits())
            }
        }
    }

    override fun initAdStates() {
    }

    /**
     * Does anything only when `SplashBannerChangeKey` turns the banner slot into a native ad. If
     * the native ad is off, it marks the native side settled at once and tries the gate, which
     * opens only if `interLoaded` is already true.
     */
    override fun onBeforeLoadAd() {
        FirstOpenSdk.logInfo("Start load splash ads")
        if (RemoteConfigHolder.config.getBoolean2(SplashBannerChangeKey)) {
            if (RemoteConfigHolder.config.getBoolean2(Show105SplNNativeKey)) {
                val shimmerContainerNative =
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
                val shimmerContainerNativeLayout2 =
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native_layout2)
                val nativeAdViewSplash = findViewById<FrameLayout>(R.id.nativeAdView)
                val layoutVariant = RemoteConfigHolder.config.getLayoutNativeAdsSplash()

                val splashNativeAdListener = SplashNativeAdListener(this)
                // The block yields null when the native flag is off or the template has no
                // `nativeAdConfig`, and in that case no controller is created.
                val adConfig = run {
                    val nativeConfig = takeIf { RemoteConfigHolder.config.getBoolean2(Show105SplNNativeKey) }
                        ?.run { FirstOpenSdk.getConfigTemplate().getSplashConfig().nativeAdConfig }
                        ?: return@run null

                    val nativeAdId = nativeConfig.nativeAdIds
                    val isHighNative =
                        RemoteConfigHolder.config.getBoolean2(Show105SplNNativeHighKey)
                    // High mode reads exactly the first two ids and throws if fewer than two are
                    // configured. Single mode passes the last one.
                    val adIds = when {
                        !isHighNative -> AdUnitId.AdUnitIdSingle(nativeAdId.last())
                        else -> AdUnitId.AdUnitIdDouble(
                            nativeAdId[0],
                            nativeAdId[1],
                        )
                    }
                    val isAdCloseButtonSupported = RemoteConfigHolder.config.getBoolean2(
                        Show105SplNNativeKey
                    )
                    // The layout ids are chosen from the same splash layout variant that picks the
                    // shimmer below.
                    val nativeLayouts =
                        nativeConfig.resolveLayoutId(RemoteConfigHolder.config.getLayoutNativeAdsSplash())
                    createAdConfig(
                        adIds,
                        isAdCloseButtonSupported,
                        nativeLayouts
                    )
                }
                if (adConfig != null) {
                    val nativeAdView = createAdController(this, this, adConfig)
                    nativeAdView.setAdContainer(nativeAdViewSplash)
                    // `LAYOUT_1` uses shimmer_container_native; any other variant uses
                    // shimmer_container_native_layout2. Both ids are checked to exist in
                    // `ensureSplashLayoutIds`.
                    nativeAdView.setShimmerLayout(if (layoutVariant == LayoutVariant.LAYOUT_1) shimmerContainerNative else shimmerContainerNativeLayout2)
                    // The listener holds this activity, so it can report the native outcome back
                    // to it.
                    nativeAdView.listeners.add(splashNativeAdListener)
                    nativeAdView.requestAd()
                }

                // This countdown is launched even when `adConfig` is null, the same way
                // `onBannerShown` launches it for the banner path.
                lifecycleScope.launch {
                    startCountdownLoadAdAtBanner()
                }
            } else {
                nativeLoadDone.set(true)
                showSplashFullScreen()
            }
        }
    }

    override fun onAdLoadStart() {
        bannerLoaded.set(false)
    }

    override fun onAdLoadEnd() {
        FirstOpenSdk.logInfo("Banner splash loaded")
        bannerLoaded.set(true)
    }

    /**
     * The banner path starts the same countdown that the native-in-banner path starts in
     * `onBeforeLoadAd`.
     */
    override fun onBannerShown() {
        lifecycleScope.launch {
            startCountdownLoadAdAtBanner()
        }
    }

    /**
     * Marks the interstitial side settled with no ad. The gate still waits for `nativeLoadDone`.
     */
    override fun onNoAdLoaded() {
        interLoaded.set(true)
        showSplashFullScreen()
    }

    /**
     * Runs through the second callback given to `showAdFullScreen`. It stamps `interStartTime`,
     * logs inter_splash_view, and warms ads for the next screen. For the LFO flow, it preloads
     * LFO1 on IO only if none of the three LFO1 floor keys is already preloaded. It shows the OB1
     * floor-1 native when its high1 flag and screen flag are on and no OB1 preload exists, and the
     * LFO2 floor-1 config when the duplicate language screen and its high1 flag are on. For the
     * onboarding flow, it requests inter-splash ads on IO when OB1 is enabled and not yet
     * preloaded.
     */
    override fun onAdFailed() {
        interStartTime = System.currentTimeMillis()
        AnalyticsHolder.firebaseAnalytics?.logEvent("inter_splash_view", null)

        if (OnboardingPrefs.instance.shouldShowLfo()) {

            if (!MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR")
                && !MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1")
                && !MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2")
            ) {
                lifecycleScope.launch(Dispatchers.IO) {
                    preloadLfoCoroutine(this@BaseSplashActivity)
                }
            }
            if (RemoteConfigHolder.config.getBoolean2(Show301Onb1NNativeHigh1Key) &&
                RemoteConfigHolder.config.getBoolean2(EnableOnb1ScreenKey)
            ) {
                if (!AdPreloadHelper.hasOb1FloorPreload()) {
                    AdPreloadHelper.showNativeAdForKey(this, "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                }
            }
            if (RemoteConfigHolder.config.getBoolean2(EnableLanguageDupKey) &&
                RemoteConfigHolder.config.getBoolean2(Show202Lfo2NNativeHigh1Key) &&
                !MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
            ) {
                AdManager.getInstance().showPreloaded(this, MelreVanPreloads.buildLfo2SecondFloor1Config())
            }
        } else if (OnboardingPrefs.instance.shouldShowOnboarding()) {
            if (RemoteConfigHolder.config.getBoolean2(EnableOnb1ScreenKey)) {
                if (!AdPreloadHelper.hasOb1FloorPreload()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requestAdsAtInterSplash()
                    }
                }
            }
        }
    }

    /**
     * Marks the interstitial side settled; the full-screen ad is shown only once the native side
     * is settled too.
     */
    override fun onAdLoaded() {
        FirstOpenSdk.logInfo("Inter splash loaded")
        interLoaded.set(true)
        showSplashFullScreen()
    }

    /**
     * Routes to the next screen, then always finishes this activity. The LFO flow picks the
     * language activity from the first preloaded floor key in order. For example, if only the _1
     * key is preloaded, it opens Language12; if none is, it opens Language14. The splash intent
     * extras are copied so the next screen receives them. A user needing neither flow is handed to
     * `FirstOpenSdk.onShown` with the same extras.
     */
    override fun onFallback() {
        if (OnboardingPrefs.instance.shouldShowLfo()) {
            val cls = when {
                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") ->
                    VslTemplate4Language11Activity::class.java

                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") ->
                    VslTemplate4Language12Activity::class.java

                MelreVanUtils.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") ->
                    VslTemplate4Language13Activity::class.java

                else ->
                    VslTemplate4Language14Activity::class.java
            }
            val intent =
                Intent(this, cls).apply {
                    putExtras(this@BaseSplashActivity.intent)
                }
            startActivity(intent)
        } else if (OnboardingPrefs.instance.shouldShowOnboarding()) {
            val intent = Intent(this, VslTemplate4OnboardingActivity::class.java).apply {
                putExtras(this@BaseSplashActivity.intent)
            }
            startActivity(intent)
        } else {
            FirstOpenSdk.onShown(this, intent.extras)
        }
        finish()
    }


    // Once both splash ads are settled, waits out the rest of the 3 s splash time and shows the inter splash
    fun showSplashFullScreen() {
        // Calls made while either flag is false do nothing, so the gate opens on the call from
        // whichever side settles last.
        if (interLoaded.get() && nativeLoadDone.get()) {
            lifecycleScope.launch {
                // Waits only for the rest of the 3 s since construction. For example, 1200 ms
                // elapsed gives a 1800 ms delay, and 4000 ms elapsed gives -1000, raised to 0. A
                // negative elapsed time, such as -500 when the clock moved back, would give 3500,
                // which is capped at 3000.
                delay((3000 - (System.currentTimeMillis() - createdTime)).coerceAtLeast(0).coerceAtMost(3000))
                FirstOpenSdk.logInfo("Show inter splash")
                AnalyticsHolder.firebaseAnalytics?.logEvent(
                    "splash_complete",
                    bundleOf("engagement_time" to System.currentTimeMillis() - createdTime)
                )
                // The first callback does nothing; the second, third and fourth forward to
                // `onAdFailed`, `onFallback` and `logInterSplashComplete`.
                showAdFullScreen(
                    {},
                    { onAdFailed() },
                    { onFallback() },
                    { logInterSplashComplete() }
                )
            }
        }
    }

    override fun logInterSplashComplete() {
        AnalyticsHolder.firebaseAnalytics?.logEvent(
            "inter_splash_complete",
            bundleOf("engagement_time" to System.currentTimeMillis() - interStartTime)
        )
    }

    /**
     * Registers `onAdShown` with the SDK, then checks the layout ids after `super.onCreate`. If
     * any id is missing from the current content view, the activity throws before any flag is
     * marked or any event is logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirstOpenSdk.onShownCallback = ::onAdShown

        ensureSplashLayoutIds()
        FirstOpenSdk.isInitialized = true
        AnalyticsHolder.firebaseAnalytics?.logEvent("splash_view", null)
    }

    /**
     * Each check only tests that a view with the id exists, not its type, and throws
     * IllegalArgumentException naming the first missing id.
     */
    private fun ensureSplashLayoutIds() {
        findViewById<View>(R.id.nativeAdView) ?: throw IllegalArgumentException("Require id nativeAdView as FrameLayout for splash layout xml")
        findViewById<View>(R.id.shimmer_container_native) ?: throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for splash layout xml")
        findViewById<View>(R.id.shimmer_container_native_layout2) ?: throw IllegalArgumentException("Require id shimmer_container_native_layout2 as ShimmerFrameLayout for splash layout xml")
    }

    /**
     * Copies each listed key from Firebase Remote Config into `RemoteConfigHolder.config`. A key
     * left out of this list is never synced here, so its `getBoolean2` reads get whatever
     * `RemoteConfigHolder` holds without it. After syncing, it installs the subclass config and
     * the template's system config, then starts preloads for whichever first-open flow applies.
     */
    override fun onPreAdSetup() {
        val config = RemoteConfigHolder.config
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        config.syncRemoteValue(firebaseRemoteConfig, Show101SplABannerKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show101SplABannerHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, SplashBannerChangeKey)

        config.syncRemoteValue(firebaseRemoteConfig, Show105SplNNativeKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show105SplNNativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, LayoutNativeAdsSplashKey)

        config.syncRemoteValue(firebaseRemoteConfig, Show102SplAInterKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show102SplAInterHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show102SplNInterHighKey)

        config.syncRemoteValue(firebaseRemoteConfig, Show102SplNInterHigh1Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show102SplNInterKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show102SplOInterHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show102SplOInterKey)

        config.syncRemoteValue(firebaseRemoteConfig, ListLanguageKey)

        config.syncRemoteValue(firebaseRemoteConfig, Show201Lfo1NNativeKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show201Lfo1NNativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show201Lfo1NNativeHigh1Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show201Lfo1NNativeHigh2Key)

        config.syncRemoteValue(firebaseRemoteConfig, LayoutNativeAdsLanguage1Key)

        config.syncRemoteValue(firebaseRemoteConfig, EnableLanguageDupKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show202Lfo2NNativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show202Lfo2NNativeHigh1Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show202Lfo2NNativeHigh2Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show202Lfo2NNativeKey)
        config.syncRemoteValue(firebaseRemoteConfig, LayoutNativeAdsLanguage2Key)

        config.syncRemoteValue(firebaseRemoteConfig, Show301Onb1NNativeKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show301Onb1NNativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show301Onb1NNativeHigh1Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show301Onb1NNativeHigh2Key)
        config.syncRemoteValue(firebaseRemoteConfig, LayoutNativeAdsOnb1Key)

        config.syncRemoteValue(firebaseRemoteConfig, Show302Onb2NNativeKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show302Onb2NNativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, LayoutNativeAdsOnb2Key)

        config.syncRemoteValue(firebaseRemoteConfig, Show303Onb3NNativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show303Onb3NNativeHigh1Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show303Onb3NNativeHigh2Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show303Onb3NNativeKey)

        config.syncRemoteValue(firebaseRemoteConfig, Show304Onb4NNativeKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show304Onb4NNativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, LayoutNativeAdsOnb4Key)

        config.syncRemoteValue(
            firebaseRemoteConfig,
            EnableOnb1ScreenKey
        )
        config.syncRemoteValue(
            firebaseRemoteConfig,
            EnableOnb2ScreenKey
        )
        config.syncRemoteValue(
            firebaseRemoteConfig,
            EnableOnb3ScreenKey
        )
        config.syncRemoteValue(
            firebaseRemoteConfig,
            EnableOnb4ScreenKey
        )

        config.syncRemoteValue(firebaseRemoteConfig, PassLfoCriteriaKey)

        config.syncRemoteValue(firebaseRemoteConfig, SplashInterChangeKey)
        config.syncRemoteValue(firebaseRemoteConfig, SplashInterNIdKey)
        config.syncRemoteValue(firebaseRemoteConfig, SplashInterHighNIdKey)
        config.syncRemoteValue(firebaseRemoteConfig, SplashInterHigh1NIdKey)
        config.syncRemoteValue(firebaseRemoteConfig, SplashInterOIdKey)
        config.syncRemoteValue(firebaseRemoteConfig, SplashInterHighOIdKey)
        config.syncRemoteValue(firebaseRemoteConfig, InterNativeChangeKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show106SplONativeHighKey)
        config.syncRemoteValue(firebaseRemoteConfig, Show106SplONativeHigh1Key)
        config.syncRemoteValue(firebaseRemoteConfig, Show106SplONativeKey)
        config.syncRemoteValue(firebaseRemoteConfig, NativeExitButtonDelayKey)

        // This is assigned after all syncs and before this method's `getConfigTemplate()` call on
        // the next line.
        FirstOpenSdk.config = getSplashConfig()
        FirstOpenSdk.updateSystemConfig(FirstOpenSdk.getConfigTemplate().systemConfig)

        // In the LFO flow, splash ads are requested on IO. The LFO2 and OB1 second-floor natives
        // are shown only when their screen flag and high flag are both on.
        if (OnboardingPrefs.instance.shouldShowLfo()) {
            lifecycleScope.launch(Dispatchers.IO) {
                requestAdsAtSplash()
            }
            if (config.getBoolean2(EnableLanguageDupKey) &&
                config.getBoolean2(Show202Lfo2NNativeHighKey)
            ) {
                AdManager.getInstance().showPreloaded(this, MelreVanPreloads.buildLfo2SecondFloorConfig())
            }
            if (config.getBoolean2(EnableOnb1ScreenKey) &&
                config.getBoolean2(Show301Onb1NNativeHighKey)
            ) {
                AdPreloadHelper.showNativeAdForKey(this, "PRELOAD_KEY_NATIVE_OB1_2FLOOR")
            }
        } else if (OnboardingPrefs.instance.shouldShowOnboarding()) {
            // In the onboarding flow, the OB1 native is requested on IO only when that screen is
            // enabled and `isObNativeEnabled` is true.
            if (config.getBoolean2(EnableOnb1ScreenKey)) { // Onboarding 1 Enable
                if (AdPreloadHelper.isObNativeEnabled()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requestAdsAtSplashSecond()
                    }
                }
            }
            // The OB3 full-screen native depends on OB2. With OB2 enabled, the preloaded second
            // floor is shown only under the high key. With OB2 disabled, the third splash request
            // runs on IO instead.
            if (config.getBoolean2(EnableOnb3ScreenKey)) { // Onboarding 3 Enable
                if (AdPreloadHelper.isFullScreenNativeEnabled()) {
                    if (config.getBoolean2(EnableOnb2ScreenKey)) { // Onboarding 2 Enable
                        if (config.getBoolean2(Show303Onb3NNativeHighKey)) {
                            AdPreloadHelper.showFullScreenNativeAd(
                                this,
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
                            )
                        }
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            requestAdsAtSplashThird()
                        }
                    }
                }

            }
        }

    }

    /**
     * Sets the chosen language before the base context is attached. A null code from the subclass
     * forces en-US only when the LFO criteria are not bypassed and onboarding is not yet done (the
     * flag defaults to true). Otherwise the stored language is left as it is.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageCode = getLanguageCode()

        if (languageCode == null) {
            if (!RemoteConfigHolder.config.getBoolean2(PassLfoCriteriaKey)
                && OnboardingPrefs.instance.prefs.getBoolean("ARG_KEY_SHOW_ONBOARDING", true)
            ) {
                OnboardingPrefs.instance.setSelectedLanguage("en-US")
            }
        } else {
            OnboardingPrefs.instance.setSelectedLanguage(languageCode)
        }

        super.attachBaseContext(newBase)
    }

    /**
     * The same `OnboardingPrefs` singleton whose prefs this class reads for the LFO and onboarding
     * flags.
     */
    override fun getPreferenceStore(): PreferenceStore = OnboardingPrefs.instance

}
