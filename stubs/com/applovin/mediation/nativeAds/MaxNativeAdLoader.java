// Stand-in for the AppLovin MAX SDK (not served by any registry): the native-ad loader: renders a placeholder into the given view, then reports loaded and revenue (zero).
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.mediation.StandIn;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(final MaxNativeAdView view) {
        final MaxError error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error != null) {
                if (nativeAdListener != null) nativeAdListener.onNativeAdLoadFailed(adUnitId, error);
                return;
            }
            MaxAd ad = StandIn.ad(adUnitId);
            if (view != null) view.render();
            if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Does nothing here, unlike the SDK, which releases the given native ad.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
