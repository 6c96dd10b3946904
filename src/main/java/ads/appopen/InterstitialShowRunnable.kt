package ads.appopen

/** Shows AppOpenManager's resume interstitial on the current activity (interstitial mode). */
class InterstitialShowRunnable(private val manager: AppOpenManager) : Runnable {
    override fun run() {
        val activity = manager.currentActivity ?: return
        manager.interstitialAd?.show(activity)
        manager.interstitialAd = null
    }
}
