// Stand-in for the Adjust SDK (not served by any registry): calls only log; the install-referrer listener is stored and never fired.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public final class Adjust {
    static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static OnGooglePlayInstallReferrerReadListener referrerListener;

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "initSdk " + adjustConfig);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        Log.i(TAG, "trackThirdPartySharing " + sharing);
    }

    public static void getGooglePlayInstallReferrer(Context context, OnGooglePlayInstallReferrerReadListener listener) {
        referrerListener = listener;
        Log.i(TAG, "getGooglePlayInstallReferrer (stand-in: no referrer is read)");
    }

    public static void onResume() {
        Log.v(TAG, "onResume");
    }

    public static void onPause() {
        Log.v(TAG, "onPause");
    }
}
