package referrer

import android.app.Application
import android.content.Context
import android.util.Log
import com.adjust.sdk.GooglePlayInstallReferrerDetails
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
import q1.d_2
import vq.i0_2

class InstallReferrerTracker(application: Application) : OnGooglePlayInstallReferrerReadListener {

    /**
     * Kept as the application instance, so preferences are read from the app-wide context.
     */
    private val context: Context = application

    override fun onFail(state: String?) {
        // The failure state is ignored; the event carries no bundle.
        i0_2.c.a(null, "tracking_install_fail")
    }

    override fun onInstallReferrerRead(referrerDetails: GooglePlayInstallReferrerDetails) {
        Log.i("ElrinoReferrer", "onInstallReferrerRead: " + referrerDetails.installReferrer)
        Log.i("ElrinoReferrer", "onInstallReferrerRead: " + referrerDetails.installVersion)


        val bundle = d_2.a()
        bundle.putString("referrer", referrerDetails.installReferrer)
        bundle.putString("version", referrerDetails.installVersion)

        i0_2.c.a(bundle, "tracking_install")
        // The done flag is written only after the event call returns, so a throw leaves it unset.
        context.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
            .edit().putBoolean("TRACKING_INSTALL_REFERRER_DONE", true).apply()
    }
}
