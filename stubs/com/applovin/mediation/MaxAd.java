// Stand-in for the AppLovin MAX SDK (not served by any registry): a loaded ad (revenue is always zero).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    double getRevenue();

    String getNetworkName();
}
