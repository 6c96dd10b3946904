/*
 * Lets code react when an ad's full-screen activity closes. The callbacks object, once registered
 * with the Application, ignores every lifecycle event except destruction. When an AdActivity is
 * destroyed, it calls onAdDismissed on each listener in dismissListeners.
 */
package ads.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdActivity
import java.util.concurrent.CopyOnWriteArrayList

object AdActivityLifecycle {

    /**
     * Copy-on-write, so a listener can add or remove itself from inside onAdDismissed; the loop
     * walks a snapshot.
     */
    val dismissListeners = CopyOnWriteArrayList<DismissAdListener>()

    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is AdActivity) {
                Log.d("AdmobTrackerDismissAdFullScreenManager", "onActivityDestroyed:${activity::class.java.simpleName}")
                dismissListeners.forEach { it.onAdDismissed() }
            }
        }
    }
}
