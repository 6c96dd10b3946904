// Stand-in for the Google Mobile Ads SDK (not served by any registry): SDK start-up (logs only).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.internal.StandIn;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i(StandIn.TAG, "MobileAds.initialize (stand-in, placeholder ads only)");
    }
}
