/*
 * Connects two callback interfaces to logic, one of which is picked by kind. Ad revenue events are
 * logged with target as the Context and the native ad format, for every kind. As a Task
 * continuation, kind 14 copies a task's outcome into a TaskCompletionSource; every other kind
 * reads a Bundle result into a string and turns missing or error responses into IOException.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.IOException

class EventDispatcher(
    val target: Any,
    val kind: Int,
) : MaxAdRevenueListener, Continuation<Any?, Any?> {

    override fun onAdRevenuePaid(ad: MaxAd) {
        ads.AdEventLogger.logMaxRevenue(target as Context, ad, adformat.AdFormat.NATIVE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            14 -> {
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    // Unlike the trySet variants, setResult and setException throw if the source
                    // is already complete; a task that failed without an exception leaves the
                    // source pending.
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                return null
            }
            else -> {
                // getResult rethrows a task failure of type IOException directly, and a null
                // bundle is reported as SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order: registration_id, then unregistered, then error. "RST"
                // becomes INSTANCE_ID_RESET, any other error text is thrown as given, and a bundle
                // with none of the three keys is logged and reported as SERVICE_NOT_AVAILABLE.
                var value = result.getString("registration_id")
                if (value == null) {
                    value = result.getString("unregistered")
                    if (value == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return value
            }
        }
    }
}
