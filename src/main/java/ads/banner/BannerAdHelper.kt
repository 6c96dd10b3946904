package ads.banner

import ads.AdManager
import ads.banner.admob.AdmobBanner
import ads.banner2.BannerAdapter
import ads.banner2.BannerDivider
import ads.request.KeyedBannerRequest
import ads.tracker.AdCallbackRegistry
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.banner.MaxBannerLoader
import com.ads.control.helper.banner.params.BannerEvent
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerState
import com.ads.control.helper.banner.params.BannerView
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A banner in one container of a screen: loads it with the configured network (the high-floor
 * unit first when the config has one), shows it, and follows the owner's lifecycle.
 */
class BannerAdHelper(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val adConfig: BannerConfig,
) {
    var bannerContentView: ViewGroup? = null
    var shimmerLayoutView: View? = null
    var bannerResult: BannerResult.BannerLoaded? = null
    val stateFlow = MutableStateFlow<BannerState>(BannerState.Impression)
    val callbackManager = AdCallbackRegistry()
    val requestPending = AtomicBoolean(false)
    val loadCount = AtomicInteger(0)
    val isResumed = AtomicBoolean(false)
    var nextAllowedTime = 0L
    val showConfig = BannerDivider.NONCE
    private var requestJob: Job? = null

    val isAdsEnabled: Boolean get() = AdManager.getInstance().isAdEnabled
    val isAdAvailable: Boolean get() = canShowAds()

    init {
        callbackManager.registerCallback(BannerRefreshTask(this))
        val lifecycleObserver = BannerLifecycleObserver(this)
        val resumeJob = BannerResumeJob(this)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            lifecycleObserver.onEvent(event)
            resumeJob.onEvent(event)
        })
        val stateLogger = BannerStateLogger(this)
        val stateUpdater = BannerStateUpdater(this)
        lifecycleOwner.lifecycleScope.launch {
            stateFlow.collect { state ->
                stateLogger.onState(state)
                stateUpdater.onState(state)
            }
        }
    }

    /** Consent (UMP) allows ad requests. */
    fun canRequestAds(): Boolean = UserMessagingPlatform.getConsentInformation(activity).canRequestAds()

    fun canShowAds(): Boolean = isAdsEnabled && canRequestAds()

    fun requestAds(event: BannerEvent) {
        if (!canShowAds() || !requestPending.compareAndSet(false, true)) return
        logRequest("requestAds($event)")
        requestJob = lifecycleOwner.lifecycleScope.launch {
            stateFlow.value = BannerState.Loading
            val request = BannerRequestProvider(this@BannerAdHelper).invoke()
            var result = loadBanner(request.adId, request)
            if (result is BannerResult.FailToLoad && request is KeyedBannerRequest) {
                result = loadBanner(request.fallbackAdId, request)
            }
            requestPending.set(false)
            log("result $result")
            if (result is BannerResult.BannerLoaded) {
                bannerResult = result
                stateFlow.value = BannerState.LoadedState(result)
            } else {
                stateFlow.value = BannerState.Failed
            }
        }
    }

    private suspend fun loadBanner(adUnitId: String, request: ads.request.BannerRequest): BannerResult {
        val forwarder = AdCallbackRegistry.createForwarder(callbackManager)
        return when (AdManager.getInstance().config.mediationProvider) {
            1 -> MaxBannerLoader.awaitBanner(MaxBannerLoader.MaxRequest(activity, adUnitId), forwarder)
            else -> AdmobBanner.awaitBanner(
                AdmobBanner.AdmobRequest(activity, adUnitId, request.bannerType, request.bannerSize), forwarder
            )
        }
    }

    fun cancelRequest() {
        requestJob?.cancel()
        requestPending.set(false)
    }

    fun showAd(container: ViewGroup, result: BannerResult.BannerLoaded, showConfig: BannerDivider) {
        val adapter: BannerAdapter<*> = if (result.bannerData is BannerView.MaxBanner) MaxBannerLoader else AdmobBanner
        adapter.showBanner(BannerAdapter.AdViewPopulateConfig(container, Color.WHITE, showConfig), result)
    }

    fun destroyAdView(container: ViewGroup) {
        for (i in container.childCount - 1 downTo 0) {
            when (val view = container.getChildAt(i)) {
                is AdView -> view.destroy()
                is MaxAdView -> view.destroy()
                else -> continue
            }
            container.removeViewAt(i)
        }
    }

    fun log(message: String) {
        Log.d(TAG, "${adConfig.idAds}: $message")
    }

    fun logRequest(message: String) = log(message)

    private companion object {
        const val TAG = "BannerAdHelper"
    }
}
