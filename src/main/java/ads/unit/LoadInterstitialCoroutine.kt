/*
 * Suspends until an interstitial load settles, choosing the path by the mediation provider number
 * in AdManager's config. Provider 0 loads through RewardedAdManager with an AdmobLoadListener.
 * Provider 1 loads an AppLovin MAX interstitial unless a stored per-unit counter has reached 100.
 * Any other value resumes with null at once. Listener paths end in LoadAdCallback, which resumes
 * the suspended call.
 */
package ads.unit

import android.app.Activity
import android.content.Context
import android.util.Log
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.AdManager
import ads.InterstitialLoadListener
import ads.AdmobLoadListener
import ads.appopen.RewardedAdManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import ads.model.AdHolder
import ads.model.AdState
import ads3.AdOwner
import ads3.InterstitialAdListener

suspend fun Context.loadInterstitialCoroutine(adUnitId: String): AdHolder? {
    return suspendCancellableCoroutine { continuation ->
        val callback = LoadAdCallback(adUnitId, continuation)
        val adHolder = AdHolder()
        when (AdManager.getInstance().config.mediationProvider) {
            0 -> {
                RewardedAdManager.getInstance().loadAd(
                    this, adUnitId, AdmobLoadListener(adHolder, callback)
                )
            }
            // 1: AppLovin MAX
            1 -> {
                // The receiver must be an Activity on this path; a plain Context fails this cast
                // with ClassCastException.
                val maxInterstitialAd = MaxInterstitialAd(adUnitId, this as Activity)
                val mediationManager = AdOwner.getInstance()
                val loadListener = InterstitialLoadListener(adHolder, callback)

                // Skip loading while the stored counter for this ad unit is 100 or more
                if (getSharedPreferences("setting_applovin.pref", 0).getInt(adUnitId, 0) >= 100) {
                    Log.d("AppLovin", "getInterstitialAds: ignore")
                    continuation.resume(null)
                } else {
                    val loadingAd = MaxInterstitialAd(adUnitId, this as Activity)
                    loadingAd.setListener(
                        InterstitialAdListener(mediationManager, loadListener, loadingAd, this)
                    )
                    if (!loadingAd.isReady) {
                        loadingAd.loadAd()
                    }
                }
                // The holder gets the first MAX instance and is marked AD_LOADED synchronously,
                // before any load callback has run.
                adHolder.maxInterstitialAd = maxInterstitialAd
                adHolder.adState = AdState.AD_LOADED
            }
            else -> continuation.resume(null)
        }
    }
}
