/*
 * Serves four unrelated callback interfaces. Each method casts the stored target to the type its
 * role expects, so a handler used in the wrong role throws ClassCastException. As a success
 * listener it records a newer available update version. As a continuation it deletes a Crashlytics
 * report file once the report is enqueued. As a deferred-value handler it stores the provided
 * ServiceApi in the holder's reference. As a revenue listener it logs paid revenue as an APP_OPEN
 * ad.
 */
package ads3

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.callback.ResultCallback
import adevents.AdType
import appupdate.UpdateInfo
import holder.ServiceHolder
import lazyinit.DeferredValue
import lazyinit.Provider
import prefs.UpdatePreferences
import reportlog.ReportLogger
import reports.ReportRecord
import reports.ReportSender
import service.ServiceApi
import java.io.File

class MultiCallbackHandler(private val target: Any) : OnSuccessListener<Any>, Continuation<Any, Any>,
    DeferredValue.Handler, MaxAdRevenueListener {

    override fun onSuccess(p0: Any?) {
        val callback = target as ResultCallback
        val result = p0 as UpdateInfo
        Log.i("AppUpdate", "addOnSuccessListener: " + result.updateStatus)
        // Only status 2 is acted on, and for any other status the callback is never invoked.
        if (result.updateStatus == 2) {
            val newUpdateVersion = UpdatePreferences.sharedPreferences.getInt("new_update_version",
                0)
            val lastVersionCode = result.availableVersion
            // Example: if the stored version is 5 and 7 is available, it stores 7 and resets the
            // dialog count to 0. If 5 is available again, both values stay as they are, so the
            // count keeps growing for the same version.
            if (lastVersionCode > newUpdateVersion) {
                UpdatePreferences.sharedPreferences.edit()
                    .putInt("new_update_version", lastVersionCode).apply()
                UpdatePreferences.sharedPreferences.edit()
                    .putInt("times_showed_update_dialog", 0)
                    .apply()
            }
            callback.onResult(result)
        }
    }

    override fun then(task: Task<Any>): Any {
        val `this` = target as ReportSender
        val success = task.isSuccessful
        val logger = ReportLogger.defaultLogger
        if (success) {
            val reportFile = task.result as ReportRecord
            logger.info("Crashlytics report successfully enqueued to DataTransport: " + reportFile.reportName(),
                null)
            val fileToDelete: File = reportFile.reportFile()
            if (fileToDelete.delete()) {
                logger.info("Deleted report file: " + fileToDelete.path, null)
            } else {
                logger.error("Crashlytics could not delete report file: " + fileToDelete.path, null)
            }
        } else {
            logger.error("Crashlytics report could not be enqueued to DataTransport",
                task.exception)
        }
        // The continuation's result is the task's success flag, and it is true even when deleting
        // the file failed.
        return success
    }

    override fun onComplete(task: Provider) {
        val `this` = target as ServiceHolder
        val appSetIdResult = task.get() as ServiceApi

        // Replaces whatever ServiceApi the holder's reference held before.
        `this`.reference.set(appSetIdResult)
    }

    override fun onAdRevenuePaid(p0: MaxAd) {
        val `this` = target as AdSessionState
        ads.AdEventLogger.logMaxRevenue(null, p0, AdType.APP_OPEN)
    }
}
