/*
 * Reacts to lifecycle events for a banner helper: it hides the banner and shimmer on create when
 * ads are disabled, cancels a pending request on resume when no ad is available, stops MAX auto
 * refresh on pause, and only logs on stop.
 */
package ads.banner

import android.view.View
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.ads.MaxAdView

class BannerLifecycleObserver(private val helper: BannerAdHelper) {

    fun onEvent(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && !helper.isAdsEnabled) {
            helper.bannerContentView?.visibility = View.GONE
            helper.shimmerLayoutView?.visibility = View.GONE
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!helper.isAdAvailable && helper.requestPending.get()) {
                helper.cancelRequest()
            }
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            // Any exception from the cast or from stopAutoRefresh is swallowed, so pausing never
            // throws.
            runCatching {
                helper.bannerResult?.bannerData?.adView?.takeIf {
                    it is MaxAdView && helper.adConfig.isEnabled
                }?.let {
                    (it as MaxAdView).stopAutoRefresh()
                }
            }
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (helper.adConfig.autoReload){
                helper.log("cancelAutoReload")
            }

        }
    }
}
