/*
 * Logs an init-success debug message when its onAdOpened hook fires; the AdManager it stores is
 * not read in this class.
 */
package ads;

import android.util.Log;

import ads3.MaxAdListenerBase;

public final class AppLovinInitCallback extends MaxAdListenerBase {
    public final AdManager owner;

    public AppLovinInitCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdOpened() {
        Log.d("ElrinoAd", "initAppLovinSuccess");
    }
}
