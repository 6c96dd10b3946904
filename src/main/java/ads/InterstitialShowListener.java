/*
 * Forwards the show phase of an interstitial to an AdCallback. Open, close, reset and click are
 * relayed, show errors are wrapped in AdErrorInfo, and each close is followed by a preload
 * request. In debug mode a click also shows a toast with the ad unit id, using the activity given
 * at construction as the context.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.event.AdEventCallback;
import ads.model.AdErrorInfo;
import ads.model.AdHolder;

public final class InterstitialShowListener extends AdEventCallback {
    public final AdCallback listener;
    public final boolean autoReload;
    public final AdHolder ad;
    public final Context context;

    public InterstitialShowListener(AppCompatActivity activityRef, AdCallback callback,
            AdHolder adHolder) {
        this.listener = callback;
        // Set to false by this constructor, so the loadAd() calls after a close or a show failure
        // are skipped.
        this.autoReload = false;
        this.ad = adHolder;
        this.context = activityRef;
    }

    @Override
    public final void onAdOpened() {
        listener.onAdOpened();
    }

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
        listener.onAdPreload();
        if (autoReload) {
            ad.maxInterstitialAd.loadAd();
        }
    }

    @Override
    public final void onAdShowFailed(@Nullable AdError adError) {
        AdErrorInfo adErrorInfo = new AdErrorInfo(adError);
        listener.onAdShowFailed(adErrorInfo);
        if (autoReload) {
            ad.maxInterstitialAd.loadAd();
        }
    }

    @Override
    public final void onAdClicked2() {
        listener.onAdClicked2();

        if (AdManager.getInstance().isDebug()) {
            StringBuilder sb = new StringBuilder("Show inter : ");
            AdHolder ad = this.ad;
            InterstitialAd interstitialAd = ad.interstitialAd;
            String str;
            // The AdMob interstitial wins when present, and otherwise the MAX ad's id is used.
            // With neither, append receives a null String and the toast reads "Show inter : null".
            if (interstitialAd != null) {
                str = interstitialAd.getAdUnitId();
            } else {
                MaxInterstitialAd maxInterstitialAd = ad.maxInterstitialAd;
                str = maxInterstitialAd != null ? maxInterstitialAd.getAdUnitId() : null;
            }
            String text = sb.append(str).toString();
            Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdLoaded(@Nullable InterstitialAd interstitialAd) {
        // Only logs; the InterstitialAd argument is neither stored nor forwarded.
        Log.d("ElrinoAd", "Max inter onAdLoaded:");
    }

    @Override
    public final void onAdReset() {
        listener.onAdReset();
    }
}
