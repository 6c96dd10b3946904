// Stand-in for the Adjust SDK (not served by any registry): the session-failure listener.
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onSessionTrackingFailed(AdjustSessionFailure failure);
}
