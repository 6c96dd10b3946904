// Stand-in for the Adjust SDK (not served by any registry): the third-party sharing setting.
package com.adjust.sdk;

public class AdjustThirdPartySharing {
    private final Boolean isEnabled;

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public String toString() {
        return "AdjustThirdPartySharing(isEnabled=" + isEnabled + ")";
    }
}
