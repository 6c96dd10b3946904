package firstopen.core.splash

import ads.AdCallback
import ads.model.AdErrorInfo

/** Tells the splash when its banner request starts and when it ends (loaded or failed). */
class SplashBannerCallback(private val activity: CoreSplashActivity) : AdCallback() {
    init {
        activity.onAdLoadStart()
    }

    // The banner loaded.
    override fun onAdImpression2() = activity.onAdLoadEnd()

    override fun onAdLoadFailed(error: AdErrorInfo) = activity.onAdLoadEnd()
}
