/*
 * Reacts to an app open ad's full-screen events for the given manager. A click is logged against
 * the manager's current activity, and showing sets the shared isShowingFullScreenAd flag.
 * Dismissal empties every cached slot and starts a new load.
 */
package ads.appopen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.AdEventLogger

class AppOpenFullScreenCallback(
    val appOpenManager: AppOpenManager
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        val currentActivity = appOpenManager.currentActivity
        if (currentActivity != null) {
            AdEventLogger.logClick(currentActivity, null)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd1 = null
        appOpenManager.appOpenAd2 = null
        appOpenManager.appOpenAd3 = null
        appOpenManager.splashAd = null
        // This is reset before loadAd because loadAd requests nothing while the flag is set.
        AppOpenManager.isShowingFullScreenAd = false
        appOpenManager.loadAd(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    override fun onAdShowedFullScreenContent() {
       AppOpenManager.isShowingFullScreenAd = true
    }
}
