/*
 * Handles leaving the edit screen: it logs two analytics events that carry the same parameters,
 * opens photo picking for the activity, and then finishes the activity.
 */
package com.elrino.fitting.ui.edit

import app.analytics4.EventLogger

class BackToHomeLambda(private val activity: VslEditFittingsActivity) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent(
            "back_to_home",
            Pair("feature_name", "fitting"),
            Pair("sdk_version", "1.0.0"),
            Pair("screen", "edit")
        )
        EventLogger.logEvent(
            "back",
            Pair("feature_name", "fitting"),
            Pair("sdk_version", "1.0.0"),
            Pair("screen", "edit")
        )
        // Photo picking is started before finish() so that the picker is launched from the
        // activity while it is still alive.
        VslEditFittingsActivity.openPickPhoto(activity)
        activity.finish()
    }
}
