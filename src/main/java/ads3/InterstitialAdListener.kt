/*
 * Translates AppLovin MAX interstitial events into the app's AdCallback and skips every forward
 * when no callback was given. On load it wraps the MaxInterstitialAd passed at construction, not
 * the MaxAd argument, in a fresh AdHolder marked AD_LOADED. Errors are wrapped in AdErrorInfo, and
 * a click is logged before onAdOpened.
 */
package ads3

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.AdCallback
import ads.model.AdErrorInfo
import ads.model.AdHolder
import ads.model.AdState

internal class InterstitialAdListener(
    private val owner: AdOwner,
    listener: AdCallback?,
    private val interstitialAd: MaxInterstitialAd,
    private val context: Context?
) : MaxAdListener {
    private val listener: AdCallback? = listener

    override fun onAdLoaded(ad: MaxAd) {
        if (listener != null) {
            val holder = AdHolder()
            holder.maxInterstitialAd = interstitialAd
            holder.adState = AdState.AD_LOADED
            listener.onAdLoaded(holder)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (listener != null)
            listener.onAdShowFailed(AdErrorInfo(error))
    }

    override fun onAdDisplayed(ad: MaxAd) {
        if (listener != null)
            // Display is reported as onAdClicked2, the same as in the dialog listener.
            listener.onAdClicked2()
    }

    override fun onAdHidden(ad: MaxAd) {
        if (listener != null)
            listener.onAdClosed()
    }

    override fun onAdClicked(ad: MaxAd) {
        ads.AdEventLogger.logClick(context, ad.adUnitId)

        owner.javaClass
        listener?.onAdOpened()

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {
        if (listener != null)
            listener.onAdLoadFailed(AdErrorInfo(error))
    }
}
