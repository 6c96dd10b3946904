package ads.appopen

import adformat.AdFormat
import ads.AdEventLogger
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import revenue.PaidEventListener

/** Puts a loaded app-open ad into resume slot 1, 2 or 3 (or the splash slot) with its load time. */
class AppOpenLoadCallback(
    private val manager: AppOpenManager,
    private val isSplash: Boolean,
    private val slot: Int,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.splashRequested = false
        val loadTime = Date().time
        val context = manager.currentActivity
        if (context != null) {
            ad.setOnPaidEventListener(PaidEventListener(context, ad.adUnitId, AdFormat.APP_OPEN, ad.responseInfo))
        }
        AdEventLogger.logLoaded(context, ad.adUnitId, AdFormat.APP_OPEN, ad.responseInfo)
        if (isSplash) {
            manager.splashAd = ad
            manager.splashLoadTime = loadTime
            return
        }
        when (slot) {
            1 -> { manager.appOpenAd1 = ad; manager.resumeAd1LoadTime = loadTime }
            2 -> { manager.appOpenAd2 = ad; manager.resumeAd2LoadTime = loadTime }
            else -> { manager.appOpenAd3 = ad; manager.resumeAd3LoadTime = loadTime }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.splashRequested = false
        Log.e(AppOpenManager.TAG, "onAppOpenAdFailedToLoad (slot $slot): ${loadAdError.message}")
    }
}
