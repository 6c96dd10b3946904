// Stand-in for the Adjust SDK (not served by any registry): the session-success listener.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onSessionTrackingSucceeded(AdjustSessionSuccess success);
}
