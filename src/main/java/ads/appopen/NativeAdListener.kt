/*
 * Forwards a native ad's click, load-failure and impression events to an optional AdEventCallback,
 * and logs clicks through AdEventLogger.
 */
package ads.appopen

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.AdEventLogger
import ads.NativeAdLoadListener
import ads.event.AdEventCallback

class NativeAdListener(
    val context: Context,
    val config: RewardedAdManager,
    nativeLoadListener: NativeAdLoadListener?,
    val adUnitId: String?
) : AdListener() {
    val adCallback: AdEventCallback? = nativeLoadListener

    override fun onAdClicked() {
        super.onAdClicked()
        // With resumeOnAdClick set, a click arms AppOpenManager's one-shot skip, so the next
        // process start shows no resume ad.
        if (config.resumeOnAdClick) AppOpenManager.getInstance().resumeDisabledOnce = true
        if (adCallback != null) {
            adCallback.onAdOpened()
            Log.d("ElrinoAdmob", "onAdClicked")
        }
        AdEventLogger.logClick(context, adUnitId)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e("ElrinoAdmob", "NativeAd onAdFailedToLoad: " + loadAdError.message)
        if (adCallback != null) adCallback.onAdLoadFailed(loadAdError)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.d("ElrinoAdmob", "native onAdImpression")
        // An impression is reported through onAdClicked2.
        if (adCallback != null) adCallback.onAdClicked2()
    }
}
