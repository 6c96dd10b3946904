// Stand-in for the Adjust SDK (not served by any registry): a successful session report.
package com.adjust.sdk;

public class AdjustSessionSuccess {
    public String message;
    public String timestamp;
    public String adid;

    @Override
    public String toString() {
        return "Session Success msg:" + message + " time:" + timestamp + " adid:" + adid;
    }
}
