package ads.appopen

import ads.AdEventLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Show events of a resume app-open ad: the loading dialog goes on dismissal, the slots are refilled. */
class ResumeAdShowCallback(private val manager: AppOpenManager) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isShowingFullScreenAd = true
    }

    override fun onAdClicked() {
        manager.currentActivity?.let { AdEventLogger.logClick(it, null) }
    }

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd1 = null
        manager.appOpenAd2 = null
        manager.appOpenAd3 = null
        AppOpenManager.isShowingFullScreenAd = false
        manager.dismissDialog()
        manager.loadAd(false)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppOpenManager.isShowingFullScreenAd = false
        manager.dismissDialog()
    }
}
