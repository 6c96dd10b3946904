/*
 * Holds whichever network's interstitial was loaded, with its load state and placement; a new
 * holder starts in AD_LOADING.
 */
package ads.model

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/** A loaded interstitial of either network. */
class AdHolder {
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var maxInterstitialAd: MaxInterstitialAd? = null
    @JvmField var adState: AdState = AdState.AD_LOADING
    @JvmField var placement: String? = null

    /**
     * An AdMob ad counts as soon as it is set, a MAX ad only while isReady; adState is not
     * consulted.
     */
    fun isValid(): Boolean = interstitialAd != null || maxInterstitialAd?.isReady == true

    override fun toString(): String =
        "AdHolder(${interstitialAd?.adUnitId ?: maxInterstitialAd?.adUnitId}, $adState)"
}
