// Stand-in for the AppLovin MAX SDK (not served by any registry): the rewarded-ad listener.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
