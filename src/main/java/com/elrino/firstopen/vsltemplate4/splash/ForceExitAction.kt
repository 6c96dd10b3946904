package com.elrino.firstopen.vsltemplate4.splash

import android.app.Activity
import app.sdk.FirstOpenSdk

/** Skip on the full-screen native splash: the first-open flow is done, hand over to the app. */
class ForceExitAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        FirstOpenSdk.onShown(activity, activity.intent.extras)
        activity.finish()
    }
}
