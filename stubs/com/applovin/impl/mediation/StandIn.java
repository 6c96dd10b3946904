// Stand-in for the AppLovin MAX SDK (not served by any registry): shared plumbing of the placeholder ads (main-Looper posting, the MaxAd / MaxError / MaxReward values).
package com.applovin.impl.mediation;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

public final class StandIn {
    public static final String TAG = "AppLovinStandIn";
    public static final String TITLE = "Placeholder ad";
    public static final String BODY = "A plain stand-in ad, no network involved.";
    public static final String CALL_TO_ACTION = "Open";
    public static final String ADVERTISER = "Stand-in";
    public static final int COLOR = 0xFF9E9E9E;

    private StandIn() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static MaxAd ad(final String adUnitId) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public double getRevenue() {
                // Always zero, unlike the SDK, which reports the ad's estimated revenue.
                return 0.0;
            }

            @Override
            public String getNetworkName() {
                return "StandIn";
            }

            @Override
            public String toString() {
                return "MaxAd(adUnitId=" + adUnitId + ")";
            }
        };
    }

    public static MaxError error(final int code, final String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError(code=" + code + ", message=" + message + ")";
            }
        };
    }

    /** The error an empty ad-unit id gets; null when the id can load. */
    public static MaxError loadError(String adUnitId) {
        // Only a null or empty id fails; any other id loads, unlike the SDK, whose loads can also
        // fail on no fill or network errors.
        return adUnitId == null || adUnitId.isEmpty() ? error(-1, "Invalid ad unit id: empty") : null;
    }

    public static MaxReward reward() {
        return new MaxReward() {
            @Override
            public String getLabel() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        };
    }
}
