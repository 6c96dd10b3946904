package app.nativeads

import ads.AdCallback
import ads.model.AdErrorInfo
import ads.model.ApNativeAd
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.nativeload.NativeLoadHighFloorAlternateStrategy
import app.ads.nativeload.NativeLoadSingleStrategy
import com.ads.control.helper.adnative.params.NativeAdState
import com.ads.control.helper.adnative.params.NativeResult
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.android.gms.ads.nativead.MediaView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nativeadsdouble.NativeAdConfigDouble

/**
 * A native ad slot of a screen: loads the ad of its config (or shows a preloaded one), binds it
 * into the config's layout inside the container, and reports its state and events.
 */
class NativeAdView(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    val config: NativeAdConfig,
) {
    val stateFlow = MutableStateFlow<NativeAdState>(NativeAdState.Closed)
    val listeners = CopyOnWriteArrayList<AdCallback>()
    var nativeAd: ApNativeAd? = null
        private set
    private var adContainer: FrameLayout? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var canReload = config.canReloadAds
    private var reloadOnResume = false

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && reloadOnResume && canReload && nativeAd != null) requestAd()
        })
    }

    fun setAdContainer(container: FrameLayout) {
        adContainer = container
    }

    fun setShimmerLayout(shimmer: ShimmerFrameLayout) {
        shimmerLayout = shimmer
    }

    fun setReloadPolicy(canReload: Boolean, reloadOnResume: Boolean) {
        this.canReload = canReload
        this.reloadOnResume = reloadOnResume
    }

    /** Loads the config's ad (high floor first for a double config) and shows it; hides the slot when it fails. */
    fun requestAd() {
        if (!config.canShowAds) {
            adContainer?.visibility = View.GONE
            shimmerLayout?.visibility = View.GONE
            return
        }
        val strategy = if (config is NativeAdConfigDouble) {
            NativeLoadHighFloorAlternateStrategy(config.highFloorAdUnitId, config.adUnitId, -1)
        } else {
            NativeLoadSingleStrategy(config.adUnitId, -1)
        }
        stateFlow.value = NativeAdState.Loading
        shimmerLayout?.visibility = View.VISIBLE
        lifecycleOwner.lifecycleScope.launch {
            when (val result = strategy.loadNativeAdWithStrategy(activity)) {
                is NativeResult.Loaded -> showAd(result)
                is NativeResult.FailToLoad -> {
                    shimmerLayout?.visibility = View.GONE
                    adContainer?.visibility = View.GONE
                    stateFlow.value = NativeAdState.Closed
                    listeners.forEach { it.onAdLoadFailed(result.error ?: AdErrorInfo(result.message)) }
                }
            }
        }
    }

    /** Shows a loaded (for instance preloaded) ad in the container. */
    fun showAd(result: NativeResult.Loaded) {
        val container = adContainer ?: return
        nativeAd = result.nativeAd
        result.callback.registerCallback(StateCallback())
        shimmerLayout?.visibility = View.GONE
        populate(container, result.nativeAd, config.layoutId)
        stateFlow.value = NativeAdState.LoadedState(result)
        listeners.forEach { it.onNativeAdLoaded(result.nativeAd) }
    }

    /** Impressions and clicks of the shown ad into the state and the listeners. */
    private inner class StateCallback : AdCallback() {
        override fun onAdClicked2() {
            stateFlow.value = NativeAdState.Impression
            listeners.forEach { it.onAdClicked2() }
        }

        override fun onAdOpened() {
            stateFlow.value = NativeAdState.Clicked
            listeners.forEach { it.onAdOpened() }
        }
    }

    companion object {
        /**
         * Binds [ad] into [layoutId] (its ad_headline, ad_body, ad_call_to_action, ad_app_icon,
         * ad_advertiser and ad_media views) inside [container]; an AppLovin ad comes rendered.
         */
        @JvmStatic
        fun populate(container: ViewGroup, ad: ApNativeAd, layoutId: Int) {
            val admobAd = ad.nativeAd
            val view: View = if (admobAd != null) {
                com.google.android.gms.ads.nativead.NativeAdView(container.context).apply {
                    LayoutInflater.from(context).inflate(layoutId, this, true)
                    headlineView = findViewById(R.id.ad_headline)
                    bodyView = findViewById(R.id.ad_body)
                    callToActionView = findViewById(R.id.ad_call_to_action)
                    iconView = findViewById(R.id.ad_app_icon)
                    advertiserView = findViewById(R.id.ad_advertiser)
                    mediaView = findViewById<MediaView>(R.id.ad_media)
                    setNativeAd(admobAd)
                }
            } else {
                ad.maxNativeAdView?.also { (it.parent as? ViewGroup)?.removeView(it) } ?: return
            }
            container.removeAllViews()
            // The ad's views share ids with the page's placeholders but not their types, so they
            // save no state that a page made again would restore into a placeholder.
            view.isSaveFromParentEnabled = false
            container.addView(view)
            container.visibility = View.VISIBLE
        }
    }
}
