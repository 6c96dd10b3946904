/*
 * Runs a first-open splash screen that gathers ad consent, fetches and applies Firebase Remote
 * Config, then loads a banner and one full-screen ad. onCreate awaits three jobs in a fixed order,
 * calling subclass hooks between them: consentJob, then remoteFetchJob, then splashAdJob.
 * remoteFetchJob is already running from construction, while the other two start only when
 * awaited. The banner comes lazily from getAdConfig, and loadAd chooses an interstitial, a native
 * full-screen ad or nothing from getAdState. The result is stored in adResult, and after a delay
 * of up to three seconds showAdFullScreen shows the interstitial, opens the native splash
 * activity, or calls onFallback.
 */
package firstopen.core.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.helper.banner.params.BannerEvent
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ads.model.AdHolder
import ads.model.ApNativeAd
import ads.appopen.ConsentHelper
import ads.banner.BannerAdHelper
import ads.banner.BannerConfig
import ads.banner.BannerHighFloorConfig
import ads.format.BannerSize
import ads.format.BannerType
import ads.tracker.ConsentCheckListener
import ads.unit.AdUnitId
import ads.unit.InterstitialAdManager
import ads.ResumeUtils.resumeSafely
import app.ads.splash.NativeSplashFullScreenUtils
import app.ads.splash.loadNativeAdFullScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.TimeSource
import kotlin.time.TimedValue
import firstopen.core.base.BaseSplashActivity
import ads.splash.AdConfig as AdConfigState
import ads.splash.AdState

/**
 * Subclasses supply the banner container, ad config, ad state and remote-config handling, and may
 * override the no-op hooks to follow each stage of the sequence.
 */
abstract class CoreSplashActivity : BaseSplashActivity() {

    /**
     * Lazy, so getAdConfig is first read inside splashAdJob, after remote config is applied.
     * Empty yields null and skips the banner. Any AdUnitId other than Single or Double throws.
     */
    private val bannerAdLazy by lazy {
        when (val adConfig = getAdConfig()) {
            is AdConfigState.Empty -> null

            is AdConfigState.Units -> when (val id = adConfig.adUnitId) {
                is AdUnitId.AdUnitIdSingle -> BannerAdHelper(
                    this,
                    this,
                    BannerConfig(
                        idAds = id.adUnitId,
                        bannerType = BannerType.Standard,
                        bannerSize = BannerSize.ADAPTIVE,
                    )
                )

                is AdUnitId.AdUnitIdDouble -> BannerAdHelper(
                    this,
                    this,
                    BannerHighFloorConfig(
                        lowID = id.lowPriority,
                        highId = id.highPriority,
                    )
                )

                else -> throw Throwable("The ad unit id quantity does not match, please check again!")
            }
        }
    }

    /**
     * Lazy, so the consent request starts only when onCreate awaits it. It suspends until the
     * ConsentCheckListener reports back and yields that isSuccess flag; onCreate only waits for it
     * to finish.
     */
    private val consentJob = lifecycleScope.async(Dispatchers.Main, start = CoroutineStart.LAZY) {
        Log.d(TAG, "Start check consent manager")
        suspendCancellableCoroutine<Boolean> { continuation ->
            val consentHelper = ConsentHelper(this@CoreSplashActivity)
            val listener = object : ConsentCheckListener {
                override fun onResult(isSuccess: Boolean) {
                    Log.d(TAG, "Check consent manager successfully with isSuccess:$isSuccess")
                    resumeSafely(isSuccess, continuation)
                }
            }
            val parameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val activity = consentHelper.activity
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity.applicationContext)
            consentHelper.consentInformation = consentInformation
            // Both the success and failure callbacks go to consentHelper with the same listener,
            // which is the only path by which this coroutine resumes.
            consentInformation.requestConsentInfoUpdate(
                activity,
                parameters,
                { consentHelper.onConsentInfoUpdateSuccess(listener) },
                { formError -> consentHelper.onConsentInfoUpdateFailure(formError, listener) }
            )
        }
    }

    /**
     * Not lazy and run in its own scope rather than lifecycleScope, so the fetch starts on an IO
     * thread as soon as the activity object is constructed, before onCreate.
     */
    private val remoteFetchJob = CoroutineScope(Dispatchers.Default).async(Dispatchers.IO) {
        // A failed fetch is logged and swallowed. applyRemoteConfig below still runs with whatever
        // values the instance already holds.
        runCatching {
            Log.d(TAG, "Fetch firebase started")
            val fetchRemoteConfigTimeMark = TimeSource.Monotonic.markNow()
            FirebaseRemoteConfig.getInstance().fetchAndActivate().await()
            Log.d(TAG, "Fetch firebase successfully in ${fetchRemoteConfigTimeMark.elapsedNow()}")
        }.onFailure {
            Log.e(TAG, "fatal", it)
        }

        val applyRemoteConfigTimeMark = TimeSource.Monotonic.markNow()
        // Runs on the IO dispatcher, so overrides of applyRemoteConfig must not touch views.
        applyRemoteConfig(FirebaseRemoteConfig.getInstance())
        Log.d(TAG, "Handle remote config in ${applyRemoteConfigTimeMark.elapsedNow()}")
    }

    /**
     * Checked only after loading, so returning false still loads the ad but skips the delay and
     * showAdFullScreen.
     */
    open fun isAdEnabled(): Boolean {
        return true
    }

    /**
     * Called after consent finishes and before onCreate waits on the remote config fetch.
     */
    open fun initAdStates() {
        // Nothing
    }

    /**
     * Called once remote config has been applied and before splashAdJob starts.
     */
    open fun onPreAdSetup() {
        // nothing
    }

    open fun onBeforeLoadAd() {
        // nothing
    }

    open fun onAdLoadStart() {
        // nothing
    }

    open fun onAdLoadEnd() {
        // nothing
    }

    /**
     * Called right after the banner request is issued, not when the banner actually appears.
     */
    open fun onBannerShown() {
        // nothing
    }

    open fun onAdLoaded() {
        // nothing
    }

    open fun onNoAdLoaded() {
        // nothing
    }

    open fun onAdClosed() {
        // nothing
    }

    open fun onAdFailed() {
        // nothing
    }

    /**
     * Reached through onAdShownAction, either as the interstitial's onNextAction or directly when
     * adResult is null in showAdFullScreen.
     */
    abstract fun onFallback()

    /**
     * Set by onCreate from splashAdJob and read by showAdFullScreen. It stays null while loading
     * and when no ad loaded.
     */
    var adResult: AdResult? = null

    /**
     * Lazy, so it starts when onCreate awaits it. The banner request is issued without waiting for
     * it, and the job's value is loadAd's result.
     */
    private val splashAdJob = lifecycleScope.async(Dispatchers.Main, start = CoroutineStart.LAZY) {
        onBeforeLoadAd()
        // bannerAdLazy is first evaluated here. A null helper or a null container skips the
        // banner, but loadAd below still runs.
        bannerAdLazy?.let { bannerAd ->
            getBannerContainer()?.let { container ->
                val bannerCallback = SplashBannerCallback(this@CoreSplashActivity)
                // Attach the banner to its container, hiding it when ads can't be requested
                runCatching {
                    bannerAd.bannerContentView = container
                    bannerAd.shimmerLayoutView =
                        container.findViewById<ShimmerFrameLayout>(R.id.shimmer_container_banner)
                    val currentState = bannerAd.lifecycleOwner.lifecycle.currentState
                    // The range covers CREATED through RESUMED, so an owner still INITIALIZED or
                    // already DESTROYED skips all view work.
                    if (currentState in Lifecycle.State.CREATED..Lifecycle.State.RESUMED) {
                        // Hiding the container does not stop requestAds below from being called.
                        if (!bannerAd.canRequestAds()) {
                            container.visibility = View.GONE
                            bannerAd.shimmerLayoutView?.visibility = View.GONE
                        }
                        val bannerResult = bannerAd.bannerResult
                        // Shows a banner result the helper already holds, if any, before the new
                        // request.
                        if (bannerAd.canShowAds() && bannerResult != null) {
                            bannerAd.showAd(container, bannerResult, bannerAd.showConfig)
                        }
                    }
                }
                Log.d(TAG, "Start load ad splash")
                // The callback is registered before requestAds, so it is in place when that
                // request reports events.
                bannerAd.callbackManager.registerCallback(bannerCallback)
                bannerAd.requestAds(BannerEvent.ImpressionEvent)
                onBannerShown()
            }
        }
        loadAd(this@CoreSplashActivity)
    }

    /**
     * For a native result, this starts VslNativeSplashFullScrActivity and finishes this activity
     * without running any of the passed callbacks.
     */
    internal suspend fun showAdFullScreen(
        onNoOpAction: () -> Unit,
        onAdFailedAction: () -> Unit,
        onAdShownAction: () -> Unit,
        onAdClosedAction: () -> Unit,
    ) {
        when (val result = adResult) {
            null -> {
                onAdShownAction()
            }

            is AdResult.InterstitialAd -> {
                InterstitialAdManager.showInterstitialAd(
                    this,
                    result.interstitialResult,
                    onAdClicked = onNoOpAction,
                    onAdImpression = onAdFailedAction,
                    onNextAction = onAdShownAction,
                    onAdClose = onAdClosedAction
                )
                Log.d(TAG, "showInterstitialAd")
            }

            is AdResult.NativeAd -> {
                // The native ad object is not passed in the Intent.
                startActivity(Intent(this, VslNativeSplashFullScrActivity::class.java))
                finish()
            }
        }
    }

    abstract fun getBannerContainer(): FrameLayout?
    abstract fun getAdConfig(): AdConfigState
    abstract fun getAdState(): AdState
    abstract fun applyRemoteConfig(config: FirebaseRemoteConfig)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val startTime = System.currentTimeMillis()
            // Starts the lazy consent job and suspends until consent is resolved.
            consentJob.await()
            initAdStates()
            // This job has been running since construction, so the wait here is only for whatever
            // time it still needs.
            remoteFetchJob.await()
            onPreAdSetup()

            adResult = splashAdJob.await()

            if (adResult == null) {
                onNoAdLoaded()
            } else {
                onAdLoaded()
            }

            // With no ad, or ads disabled, the coroutine ends here after onNoAdLoaded or
            // onAdLoaded, and nothing is shown.
            if (adResult == null || !isAdEnabled()) return@launch

            val elapsed = System.currentTimeMillis() - startTime
            // Pads the splash to about three seconds from the start of this coroutine. For
            // example, 1200 ms elapsed gives a delay of 1800, and 3500 ms elapsed gives -500,
            // clamped to 0. The upper clamp only matters if the wall clock moved backward.
            val remaining = 3000L - elapsed
            delay(remaining.coerceAtLeast(0).coerceAtMost(3000L))
            showAdFullScreen(
                onNoOpAction = {
                    // No-op
                },
                onAdFailedAction = {
                    onAdFailed()
                },
                onAdShownAction = {
                    onFallback()
                },
                onAdClosedAction = {
                    onAdClosed()
                },
            )
        }
    }

    companion object {
        private const val TAG = "FirstOpenSDK"

        /**
         * Maps getAdState to a load. None returns null without loading, Fallback loads an
         * interstitial, and Preloaded loads a native full-screen ad under a timeout.
         */
        suspend fun loadAd(activity: CoreSplashActivity): AdResult? {
            return when (val adState = activity.getAdState()) {
                is AdState.None -> {
                    null
                }

                is AdState.Fallback -> {
                    val mark = TimeSource.Monotonic.markNow()
                    val interstitialResult =
                        InterstitialAdManager.loadInterstitialAd(activity, adState.adUnitId)

                    // A null interstitial gives a null AdResult, and the load time is logged
                    // either way.
                    interstitialResult?.let {
                        AdResult.InterstitialAd(it)
                    }.also {
                        val elapsed = mark.elapsedNow()
                        Log.d(
                            TAG,
                            "loadInterstitialAd complete in $elapsed"
                        )
                    }
                }

                is AdState.Preloaded -> {
                    val mark = TimeSource.Monotonic.markNow()
                    // withTimeoutOrNull cancels the native load after
                    // NativeSplashFullScreenUtils.timeoutMillis and yields null, which onCreate
                    // treats as no ad.
                    val nativeAdResult: ApNativeAd? = withTimeoutOrNull(
                        NativeSplashFullScreenUtils.timeoutMillis
                    ) {
                        loadNativeAdFullScreen(activity, adState.adUnitId)
                    }

                    nativeAdResult?.let {
                        AdResult.NativeAd(it)
                    }.also {
                        val elapsed = mark.elapsedNow()
                        Log.d(
                            TAG,
                            "loadAppOpenAd complete with result:${TimedValue(it, elapsed)} in $elapsed"
                        )
                    }
                }
            }
        }
    }

    /**
     * The two kinds of loaded ad that showAdFullScreen can display; a null adResult stands for no
     * ad.
     */
    sealed interface AdResult {
        data class InterstitialAd(val interstitialResult: AdHolder) : AdResult
        data class NativeAd(val nativeAd: ApNativeAd) : AdResult
    }
}
