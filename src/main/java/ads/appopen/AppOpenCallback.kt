/*
 * Reacts to full-screen events of an app-open ad for an AppOpenManager, keeping the manager's held
 * ad and the shared isShowingFullScreenAd flag in step with the screen. Dismissal and failure both
 * clear the held ad and reset the flag. Failure also closes the loading dialog and starts a new
 * fetch.
 */
package ads.appopen

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenCallback(val owner: AppOpenManager) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        owner.appOpenAd = null
        AppOpenManager.isShowingFullScreenAd = false
        owner.dismissDialog()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.message)
        val activity = owner.currentActivity
        // Dismissal is skipped for a missing or destroyed activity, and any exception from dismiss
        // is caught, so the reset and refetch below still run.
        if (activity != null && !activity.isDestroyed) {
            val dialog = owner.loadingDialog
            if (dialog != null && dialog.isShowing) {
                Log.d("AppOpenManager", "dismiss dialog loading ad open: ")
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        owner.appOpenAd = null
        AppOpenManager.isShowingFullScreenAd = false
        owner.fetchAd(false)
    }

    override fun onAdShowedFullScreenContent() {
        // This runs before appOpenAd is cleared, so showAdOnActivity receives the ad that just
        // appeared.
        AppOpenManager.showAdOnActivity(owner, owner.currentActivity, owner.appOpenAd)
        AppOpenManager.isShowingFullScreenAd = true
        owner.appOpenAd = null
        Log.d("AppOpenManager", "onAdShowedFullScreenContent: High Floor")
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        owner.currentActivity?.let { activity ->
            ads.AdEventLogger.logClick(activity, null)
        }
    }
}
