/*
 * Turns a single native ad load into one suspending call. loadNativeAd builds a callback registry
 * seeded from adParams. It wraps an AdCallback, which resumes the coroutine with Loaded or
 * FailToLoad, inside an AdCallbackForwarder. It then starts either an AdMob AdLoader or an
 * AppLovin MAX loader, chosen by the configured mediationProvider. Both networks report back
 * through that same forwarder.
 */
package app.nativeads

import android.content.Context
import com.ads.control.helper.adnative.params.NativeResult
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import adformat.AdFormat
import ads.AdCallback
import ads.AdEventLogger
import ads.AdManager
import ads.ResumeUtils.resumeSafely
import ads.MaxNativeAdLoadListener
import ads.NativeAdLoadListener
import ads.appopen.NativeAdListener
import ads.appopen.NativeAdLoadedListener
import ads.appopen.RewardedAdManager
import ads3.AppLovinNativeAdListener
import ads3.AdOwner
import ads.tracker.AdCallbackForwarder
import ads.tracker.AdCallbackRegistry
import ads.model.AdErrorInfo
import ads.model.ApNativeAd
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Encapsulates continuation callback for native ad loading.
 */
internal class NativeAdLoadContinuation(
    private val context: Context,
    private val adParams: AdCallbackRegistry?,
    private val adUnitId: String,
    private val layoutId: Int,
    private val muteOnStart: Boolean
) {
    /**
     * Loads a native ad and suspends until it has loaded or failed.
     */
    suspend fun loadNativeAd(): NativeResult = suspendCancellableCoroutine { continuation ->
        // Create callback registry seeded from the given ad params
        val callbackRegistry = AdCallbackRegistry().apply {
            // A forwarder is registered only when adParams is non-null; otherwise the registry
            // starts empty and Loaded still carries it.
            adParams?.let { registerCallback(AdCallbackRegistry.createForwarder(it, false)) }
        }

        // Taken before the load starts. If startTime is 1000 and the ad arrives at 1450, Loaded
        // reports a loadTime of 450 ms.
        val startTime = System.currentTimeMillis()

        // Wrap callback with AdCallbackForwarder
        val adCallback = object : AdCallback() {
            override fun onAdLoadFailed(errorInfo: AdErrorInfo) {
                // Success and failure both resume this one continuation through resumeSafely.
                resumeSafely(NativeResult.FailToLoad(errorInfo, adUnitId), continuation)
            }

            override fun onNativeAdLoaded(apNativeAd: ApNativeAd) {
                val loadTime = (System.currentTimeMillis() - startTime)
                resumeSafely(NativeResult.Loaded(loadTime, apNativeAd, callbackRegistry), continuation)
            }
        }

        // Both network listeners below receive this forwarder, so every outcome reaches adCallback
        // through it, with muteOnStart applied there.
        val trackingCallback = AdCallbackForwarder(adCallback, callbackRegistry, muteOnStart)

        // Load ad based on ad type: 0 = AdMob, 1 = AppLovin MAX
        when (AdManager.getInstance().config.mediationProvider) {
            // The when has no else branch. Any mediationProvider other than 0 or 1 starts no load,
            // so the coroutine stays suspended until it is cancelled.
            0 -> {
                val admobInstance = RewardedAdManager.getInstance()
                val admobListener = NativeAdLoadListener(trackingCallback, layoutId, adUnitId)
                // If adUnitId appears in the list_id_test string array, an alert is shown before
                // loading.
                if (context.resources.getStringArray(R.array.list_id_test).asList().contains(adUnitId)) {
                    RewardedAdManager.showTestIdAlert(context, 5, adUnitId)
                }
                // AdMob video always starts muted here; muteOnStart only reaches the forwarder.
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                val adLoader = AdLoader.Builder(context, adUnitId)
                    .forNativeAd(NativeAdLoadedListener(context, admobListener, adUnitId))
                    .withAdListener(NativeAdListener(context, admobInstance, admobListener, adUnitId))
                    .withNativeAdOptions(adOptions)
                    .build()
                // The request is logged before loadAd is called.
                AdEventLogger.logRequest(context, adUnitId, AdFormat.NATIVE)
                adLoader.loadAd(admobInstance.buildAdRequest())
            }
            1 -> {
                val applovinInstance = AdOwner.getInstance()
                val applovinListener = MaxNativeAdLoadListener(trackingCallback, layoutId, adUnitId)
                // The layout given by layoutId must contain each of these view ids for MAX to fill
                // the title, body, icon, media, options and call-to-action.
                val binder = MaxNativeAdViewBinder.Builder(layoutId)
                    .setTitleTextViewId(R.id.ad_headline)
                    .setBodyTextViewId(R.id.ad_body)
                    .setAdvertiserTextViewId(R.id.ad_advertiser)
                    .setIconImageViewId(R.id.ad_app_icon)
                    .setMediaContentViewGroupId(R.id.ad_media)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.ad_call_to_action)
                    .build()
                // The view is stored on the AdOwner instance, and that same stored view is handed
                // to loadAd below.
                applovinInstance.nativeAdView = MaxNativeAdView(binder, context)
                val maxLoader = MaxNativeAdLoader(adUnitId, context)
                // MAX revenue events are logged with the NATIVE format.
                maxLoader.setRevenueListener { ad -> AdEventLogger.logMaxRevenue(context, ad, AdFormat.NATIVE) }
                maxLoader.setNativeAdListener(AppLovinNativeAdListener(applovinInstance, applovinListener))
                maxLoader.loadAd(applovinInstance.nativeAdView)
            }
        }
    }
}
