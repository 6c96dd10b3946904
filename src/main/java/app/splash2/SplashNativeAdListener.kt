/*
 * Ad callback that sets the splash activity's bannerLoaded flag when a load or show fails, or when
 * onAdClicked2 fires.
 */
package app.splash2

import ads.AdCallback
import ads.model.AdErrorInfo
import app.sdk.FirstOpenSdk

class SplashNativeAdListener(private val activity: BaseSplashActivity) : AdCallback() {

    override fun onAdLoadFailed(error: AdErrorInfo) {
        // This sets the flag without logging; once it is set, each remaining countdown tick waits
        // an extra three seconds.
        activity.bannerLoaded.set(true)
    }

    override fun onAdShowFailed(error: AdErrorInfo?) {
        FirstOpenSdk.log("Native splash show failure")
        activity.bannerLoaded.set(true)
    }

    override fun onAdClicked2() {
        FirstOpenSdk.log("Native splash impression")
        activity.bannerLoaded.set(true)
    }
}
