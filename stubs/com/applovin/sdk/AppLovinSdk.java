// Stand-in for the AppLovin MAX SDK (not served by any registry): the SDK instance; the mediation debugger only logs.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import com.applovin.impl.mediation.StandIn;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void showMediationDebugger() {
        Log.i(StandIn.TAG, "showMediationDebugger (stand-in: no debugger)");
    }
}
