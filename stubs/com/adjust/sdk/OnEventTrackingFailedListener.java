// Stand-in for the Adjust SDK (not served by any registry): the event-failure listener.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onEventTrackingFailed(AdjustEventFailure failure);
}
