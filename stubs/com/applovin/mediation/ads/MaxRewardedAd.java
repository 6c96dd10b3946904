// Stand-in for the AppLovin MAX SDK (not served by any registry): a rewarded ad (one per unit id); showAd() runs displayed, revenue (zero), rewarded, hidden.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;

import com.applovin.impl.mediation.StandIn;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxRewardedAdListener getListener() {
        return listener;
    }

    public void setListener(MaxRewardedAdListener listener) {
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
        final MaxRewardedAdListener l = listener;
        if (ad == null) {
            StandIn.post(() -> {
                if (l != null) l.onAdDisplayFailed(StandIn.ad(adUnitId), StandIn.error(-23, "Attempting to show ad that is not ready"));
            });
            return;
        }
        loadedAd = null;
        Log.i(StandIn.TAG, "showAd rewarded " + adUnitId);
        StandIn.post(() -> {
            if (l != null) l.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
        StandIn.post(() -> {
            // The reward, always one unit labelled reward, is posted right after display with
            // nothing shown, unlike the SDK, which rewards only once the user completes the ad.
            if (l != null) l.onUserRewarded(ad, StandIn.reward());
        });
        StandIn.post(() -> {
            // Hidden follows at once, not when the user closes the ad.
            if (l != null) l.onAdHidden(ad);
        });
    }

    public void destroy() {
        loadedAd = null;
    }
}
