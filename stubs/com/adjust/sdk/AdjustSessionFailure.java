// Stand-in for the Adjust SDK (not served by any registry): a failed session report.
package com.adjust.sdk;

public class AdjustSessionFailure {
    public String message;
    public String timestamp;
    public String adid;
    public boolean willRetry;

    @Override
    public String toString() {
        return "Session Failure msg:" + message + " time:" + timestamp + " adid:" + adid + " willRetry:" + willRetry;
    }
}
