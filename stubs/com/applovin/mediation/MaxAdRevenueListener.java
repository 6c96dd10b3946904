// Stand-in for the AppLovin MAX SDK (not served by any registry): the revenue listener.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
