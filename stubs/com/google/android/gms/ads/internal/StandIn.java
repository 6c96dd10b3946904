// Stand-in for the Google Mobile Ads SDK (not served by any registry): shared plumbing of the placeholder ads (main-Looper posting, placeholder content, load errors, the full-screen show sequence).
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class StandIn {
    public static final String TAG = "StandInAds";
    public static final String HEADLINE = "Placeholder ad";
    public static final String BODY = "A plain stand-in ad, no network involved.";
    public static final String CALL_TO_ACTION = "Open";
    public static final String ADVERTISER = "Stand-in";
    public static final int COLOR = 0xFF9E9E9E;

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static Drawable drawable() {
        return new ColorDrawable(COLOR);
    }

    public static ResponseInfo responseInfo(String adUnitId) {
        return new ResponseInfo("standin-" + adUnitId, "com.google.ads.mediation.admob.AdMobAdapter");
    }

    /** The error an empty ad-unit id gets; null when the id can load. */
    public static LoadAdError loadError(String adUnitId) {
        // Any non-empty id loads in this stub; the real SDK can also fail a load for other
        // reasons, such as no fill or network errors, which are never reported here.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit id is empty.",
                    AdError.MOBILE_ADS_DOMAIN, null);
        }
        return null;
    }

    /** Base of the full-screen placeholder ads: shown, impression (+ paid event of zero), reward, dismissed. */
    public abstract static class FullScreenAd {
        private final String adUnitId;
        private final ResponseInfo responseInfo;
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;
        private boolean shown;

        protected FullScreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
            this.responseInfo = responseInfo(adUnitId);
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.fullScreenContentCallback = callback;
        }

        public OnPaidEventListener getOnPaidEventListener() {
            return onPaidEventListener;
        }

        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.onPaidEventListener = listener;
        }

        protected void showPlaceholder(Activity activity, Runnable onReward) {
            final FullScreenContentCallback cb = fullScreenContentCallback;
            if (shown) {
                post(() -> {
                    if (cb != null) {
                        cb.onAdFailedToShowFullScreenContent(
                                new AdError(3, "The ad has already been shown.", AdError.MOBILE_ADS_DOMAIN));
                    }
                });
                return;
            }
            shown = true;
            Log.i(TAG, "show " + getClass().getSimpleName() + " " + adUnitId + " on "
                    + (activity == null ? null : activity.getClass().getSimpleName()));
            post(() -> {
                if (cb != null) cb.onAdShowedFullScreenContent();
            });
            post(() -> {
                if (cb != null) cb.onAdImpression();
                OnPaidEventListener paid = onPaidEventListener;
                if (paid != null) paid.onPaidEvent(AdValue.zero());
            });
            if (onReward != null) post(onReward);
            post(() -> {
                if (cb != null) cb.onAdDismissedFullScreenContent();
            });
        }
    }
}
