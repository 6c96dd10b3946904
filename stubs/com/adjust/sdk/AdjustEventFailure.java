// Stand-in for the Adjust SDK (not served by any registry): a failed event report.
package com.adjust.sdk;

public class AdjustEventFailure {
    public String message;
    public String timestamp;
    public String adid;
    public boolean willRetry;

    @Override
    public String toString() {
        return "Event Failure msg:" + message + " time:" + timestamp + " adid:" + adid + " willRetry:" + willRetry;
    }
}
