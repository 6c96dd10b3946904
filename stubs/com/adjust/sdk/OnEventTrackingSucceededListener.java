// Stand-in for the Adjust SDK (not served by any registry): the event-success listener.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onEventTrackingSucceeded(AdjustEventSuccess success);
}
