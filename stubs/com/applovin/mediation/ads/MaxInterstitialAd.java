// Stand-in for the AppLovin MAX SDK (not served by any registry): an interstitial; loadAd() loads a placeholder, showAd() runs displayed, revenue (zero), hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;

import com.applovin.impl.mediation.StandIn;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdListener getListener() {
        return listener;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public MaxAdRevenueListener getRevenueListener() {
        return revenueListener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        final MaxError error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error != null) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            loadedAd = StandIn.ad(adUnitId);
            if (listener != null) listener.onAdLoaded(loadedAd);
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        final MaxAdListener l = listener;
        if (ad == null) {
            StandIn.post(() -> {
                if (l != null) l.onAdDisplayFailed(StandIn.ad(adUnitId), StandIn.error(-23, "Attempting to show ad that is not ready"));
            });
            return;
        }
        loadedAd = null;
        Log.i(StandIn.TAG, "showAd interstitial " + adUnitId);
        // No full-screen ad appears; displayed and hidden are posted back to back, unlike the SDK,
        // which reports hidden only when the user closes the ad.
        StandIn.post(() -> {
            if (l != null) l.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
        StandIn.post(() -> {
            if (l != null) l.onAdHidden(ad);
        });
    }

    public void destroy() {
        loadedAd = null;
        listener = null;
        revenueListener = null;
    }
}
