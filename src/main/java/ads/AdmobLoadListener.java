/*
 * Bridges AdMob interstitial results to the app's AdCallback. Load and show errors are wrapped in
 * AdErrorInfo and forwarded. A loaded InterstitialAd is written onto the AdHolder given at
 * construction, and that same holder is then passed to onAdLoaded.
 */
package ads;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.event.AdEventCallback;
import ads.model.AdErrorInfo;
import ads.model.AdHolder;

public final class AdmobLoadListener extends AdEventCallback {
    public final AdHolder ad;
    public final AdCallback listener;

    public AdmobLoadListener(AdHolder ad, AdCallback callback) {
        this.ad = ad;
        this.listener = callback;
    }

    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError adError) {
        AdErrorInfo adErrorInfo = new AdErrorInfo(adError);
        listener.onAdLoadFailed(adErrorInfo);
    }

    @Override
    public final void onAdShowFailed(@Nullable AdError adError) {
        AdErrorInfo adErrorInfo = new AdErrorInfo(adError);
        listener.onAdShowFailed(adErrorInfo);
    }

    @Override
    public final void onAdLoaded(@Nullable InterstitialAd interstitialAd) {
        Log.d("ElrinoAd", "Admob onInterstitialLoad");
        AdHolder ad = this.ad;
        // The holder is changed in place, so anything that kept this AdHolder sees the new
        // interstitialAd even before the callback runs.
        ad.interstitialAd = interstitialAd;
        listener.onAdLoaded(ad);
    }
}
