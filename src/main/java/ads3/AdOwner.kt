package ads3

import ads.AdManager
import android.app.Dialog
import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * The AppLovin MAX side of the ad library (one instance): the loading dialog of an interstitial
 * show, the show counter, whether a MAX full-screen ad is on screen, the native view being loaded.
 */
class AdOwner private constructor() {
    val context: Context get() = AdManager.getInstance().application
    var dialog: Dialog? = null
    var showCount = 0
    var isShowing = false
    var nativeAdView: MaxNativeAdView? = null

    companion object {
        private val instance = AdOwner()

        @JvmStatic
        fun getInstance(): AdOwner = instance
    }
}
