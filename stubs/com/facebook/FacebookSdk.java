// Stand-in for the Facebook SDK (not served by any registry): start-up calls only log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
        Log.i(TAG, "setAutoInitEnabled " + enabled);
    }

    public static void fullyInitialize() {
        Log.i(TAG, "fullyInitialize");
    }

    public static synchronized void sdkInitialize(Context context) {
        initialized = true;
        Log.i(TAG, "sdkInitialize");
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
