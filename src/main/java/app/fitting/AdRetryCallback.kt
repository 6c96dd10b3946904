/*
 * Runs the finish action when showing an ad fails or on onAdPreload. If reloadAd is set, it then
 * asks the loader to load the same id pair again, passing reloadAd true.
 */
package app.fitting

import ads.AdCallback
import ads.model.AdErrorInfo
import android.app.Activity
import java.lang.ref.WeakReference

class AdRetryCallback(
    private val onAdFinished: () -> Unit,
    private val reloadAd: Boolean,
    private val activityRef: WeakReference<Activity>,
    private val loader: FittingAdLoader,
    private val adPair: Pair<String, String>,
    private val forceReload: Boolean,
) : AdCallback() {

    override fun onAdShowFailed(errorInfo: AdErrorInfo?) {
        onAdFinished()
        if (reloadAd) {
            // The activity may already be collected, and then no reload is started.
            activityRef.get()?.let { activity ->
                loader.loadAd(activity, adPair, forceReload, true)
            }
        }
    }

    override fun onAdPreload() {
        onAdFinished()
        if (reloadAd) {
            activityRef.get()?.let { activity ->
                loader.loadAd(activity, adPair, forceReload, true)
            }
        }
    }
}
