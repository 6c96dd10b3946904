/*
 * Handles Adjust event-tracking successes. Each one is logged and appended to the AdManager's
 * shared StringBuilder log, and the whole accumulated text is posted to TrackingLog.events.
 */
package ads;

import android.util.Log;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;

import tracking.TrackingLog;

public final class TrackingSuccessListener implements OnEventTrackingSucceededListener {
    public final AdManager owner;

    public TrackingSuccessListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
        Log.d("ElrinoAdjust", "Event success callback called!");
        Log.d("ElrinoAdjust", "Event success data: " + adjustEventSuccess.toString());

        StringBuilder log = owner.log;
        // Entries are separated by a blank line, and the log is not cleared here, so each post
        // carries every success so far.
        log.append(adjustEventSuccess.toString()).append("\n\n");
        TrackingLog.events.postValue(String.valueOf(log));
    }
}
