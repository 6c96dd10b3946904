/*
 * Handles AppLovin MAX events for an interstitial that the owner shows behind a dialog. Displaying
 * the ad marks the shared AdOwner instance as showing and saves the impression time. Hiding it
 * clears that flag, and only while the activity is at least RESUMED does it tell the callback the
 * ad closed and dismiss the dialog. A display failure also reports closure and dismisses the
 * dialog, but only when a callback exists.
 */
package ads3

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.event.AdEventCallback

internal class InterstitialAdDialogListener(
    private val owner: AdOwner,
    context: AppCompatActivity?,
    listener: AdEventCallback?,
    private val interstitialAd: MaxInterstitialAd?
) : MaxAdListener {
    private val context: Context? = context
    private val listener: AdEventCallback? = listener
    private val shouldReload = false
    override fun onAdLoaded(ad: MaxAd) {

    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.e("AppLovin", "onAdDisplayFailed: ${error.message}")
        if (listener != null) {
            listener.onAdClosed()
            val dialog = owner.dialog
            if (dialog != null) {
                // Any exception from dismiss is printed and swallowed, so the close callback above
                // has already been delivered regardless.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AdOwner.getInstance().isShowing = true
        // Stores the current epoch milliseconds in the private "elrino_ad_pref" file. The context
        // must be non-null, or the !! throws before the callback runs.
        context!!.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE).edit()
            .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply()
        if (listener != null) {
            // Display is reported through onAdClicked2, while real clicks below go to onAdOpened.
            listener.onAdClicked2()
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        AdOwner.getInstance().isShowing = false
        if (listener != null) {
            // compareTo >= 0 means RESUMED or later. In any earlier state the close callback and
            // the dialog dismissal are skipped, although the showing flag has already been
            // cleared.
            if ((context as AppCompatActivity).lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
                listener.onAdClosed()
                if (shouldReload) {
                    owner.javaClass
                    if (interstitialAd != null) {
                        if (!interstitialAd.isReady()) {
                            interstitialAd.loadAd()
                        }
                    }
                }
                val dialog = owner.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        Log.d("AppLovin",
            "onAdHidden: " + (context as AppCompatActivity).lifecycle.currentState)
    }

    override fun onAdClicked(ad: MaxAd) {
        ads.AdEventLogger.logClick(context, ad.adUnitId)
        if (listener != null) {
            listener.onAdOpened()
        }
        owner.javaClass

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {

    }
}
