// Stand-in for the Google Mobile Ads SDK (not served by any registry): a rewarded ad; show() runs shown, impression, reward earned, dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.StandIn;

public class RewardedAd extends StandIn.FullScreenAd {
    /**
     * A fixed reward of 1 "reward"; the SDK takes amount and type from the ad unit's settings.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        final LoadAdError error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new RewardedAd(adUnitId));
        });
    }

    public RewardItem getRewardItem() {
        return REWARD;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, () -> {
            if (listener != null) listener.onUserEarnedReward(REWARD);
        });
    }
}
