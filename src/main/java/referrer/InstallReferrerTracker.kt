/*
 * Receives the Play install referrer result through an Adjust SDK listener and reports it to
 * Firebase Analytics. A failure logs a bare tracking_install_fail event. A successful read logs
 * the referrer and version as tracking_install, then records completion in private shared
 * preferences, so a failed read leaves that flag unset.
 */
package referrer

import android.app.Application
import android.content.Context
import android.util.Log
import com.adjust.sdk.GooglePlayInstallReferrerDetails
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
import android.os.Bundle
import app.analytics2.FirebaseAnalyticsHolder

class InstallReferrerTracker(application: Application) : OnGooglePlayInstallReferrerReadListener {

    /**
     * The application is kept as a Context so the listener can open shared preferences after the
     * read.
     */
    private val context: Context = application

    /**
     * The failure state string is dropped and not sent with the event.
     */
    override fun onFail(state: String?) {
        FirebaseAnalyticsHolder.getAnalytics().logEvent("tracking_install_fail", null)
    }

    override fun onInstallReferrerRead(referrerDetails: GooglePlayInstallReferrerDetails) {
        Log.i("ElrinoReferrer", "onInstallReferrerRead: " + referrerDetails.installReferrer)
        Log.i("ElrinoReferrer", "onInstallReferrerRead: " + referrerDetails.installVersion)


        val bundle = Bundle()
        bundle.putString("referrer", referrerDetails.installReferrer)
        bundle.putString("version", referrerDetails.installVersion)

        FirebaseAnalyticsHolder.getAnalytics().logEvent("tracking_install", bundle)
        // apply() writes asynchronously, and the flag is set only after the event has been logged.
        context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
            .edit().putBoolean("TRACKING_INSTALL_REFERRER_DONE", true).apply()
    }
}
