// Stand-in for the Adjust SDK (not served by any registry): a successful event report.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String message;
    public String timestamp;
    public String adid;

    @Override
    public String toString() {
        return "Event Success msg:" + message + " time:" + timestamp + " adid:" + adid;
    }
}
