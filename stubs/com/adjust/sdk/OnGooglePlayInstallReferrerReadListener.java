// Stand-in for the Adjust SDK (not served by any registry): the install-referrer listener.
package com.adjust.sdk;

public interface OnGooglePlayInstallReferrerReadListener {
    void onInstallReferrerRead(GooglePlayInstallReferrerDetails details);

    void onFail(String message);
}
