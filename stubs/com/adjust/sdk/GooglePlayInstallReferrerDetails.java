// Stand-in for the Adjust SDK (not served by any registry): the install-referrer details.
package com.adjust.sdk;

public class GooglePlayInstallReferrerDetails {
    public String installReferrer;
    public String installVersion;

    public GooglePlayInstallReferrerDetails(String installReferrer, String installVersion) {
        this.installReferrer = installReferrer;
        this.installVersion = installVersion;
    }
}
