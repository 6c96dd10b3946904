/*
 * Wraps another AdCallback for interstitial loads. Failures pass through unchanged, and a success
 * copies maxInterstitialAd from the reported holder into this listener's own AdHolder and marks it
 * AD_LOADED.
 */
package ads;

import androidx.annotation.Nullable;

import ads.model.AdErrorInfo;
import ads.model.AdHolder;
import ads.model.AdState;

public final class InterstitialLoadListener extends AdCallback {
    public final AdHolder ad;
    public final AdCallback listener;

    public InterstitialLoadListener(AdHolder ad, AdCallback callback) {
        this.ad = ad;
        this.listener = callback;
    }

    @Override
    public final void onAdLoadFailed(@Nullable AdErrorInfo adErrorInfo) {
        listener.onAdLoadFailed(adErrorInfo);
    }

    @Override
    public final void onAdLoaded(@Nullable AdHolder adHolder) {
        AdCallback adCallback = listener;
        // A null holder is reported as a load failure with a fixed message instead of reaching
        // onAdLoaded.
        if (adHolder != null) {
            ad.maxInterstitialAd = adHolder.maxInterstitialAd;
            ad.adState = AdState.AD_LOADED;
            adCallback.onAdLoaded(ad);
        } else {
            adCallback.onAdLoadFailed(new AdErrorInfo("Interstitial loaded but null"));
        }
    }
}
