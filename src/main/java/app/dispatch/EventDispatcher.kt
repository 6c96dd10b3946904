package app.dispatch

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import capture.CameraCaptureHandler
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.config.RemoteConfigManager

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

import app.dispatch.o0_2

/**
 * Each case of the dispatching methods casts target to the type that its kind expects. A target of
 * any other type throws ClassCastException at that cast.
 */
class EventDispatcher(
    val target: Any,
    val kind: Int,
) : b0.c_2, z0.b.c_2<Any?>, b0.v_2.b, e0.b1_2.e_2, z1.d_2, MaxAdRevenueListener, i.b<Any?>,
    tg.a_2.a_3<Any?>, ak.a_2.a_3<Any?>, Continuation<Any?, Any?>, OnFailureListener, EventListener.Factory {

    override fun a(o: Any?) {
        when (kind) {
            9 -> {
                val activity = target as HomeActivity
                activity.handlePermissionResult()
            }
            10 -> {
                val activity = target as PickPhotoActivity
                // 0 is PackageManager.PERMISSION_GRANTED. The pending flag is cleared before the
                // launch, so a later result cannot open the camera a second time.
                if (activity.pendingOpenCamera && activity.checkSelfPermission("android.permission.CAMERA") == 0) {
                    activity.pendingOpenCamera = false
                    activity.cameraLauncher.a(Intent(activity, CameraXTakePhotoActivity::class.java))
                }
                // This runs whether or not the camera was launched, so photo access is refreshed
                // on every result.
                activity.updatePhotoAccess(activity.hasPhotoAccess())
            }
            else -> {
                val handler = target as CameraCaptureHandler
                val result = o as i.a_2
                val callback = handler.callback
                // -1 is Activity.RESULT_OK. Every other code, including RESULT_CANCELED (0), is
                // reported as a cancel.
                if (result.b == -1) {
                    // Fall back to the prepared output URI when the result carries no data
                    val data = result.c?.data ?: handler.outputUri
                    callback.onCaptured(data)
                } else {
                    callback.onCancelled()
                }
            }
        }
    }

    override fun <T> b(key: CameraCharacteristics.Key<T>): T? {
        return (target as y.q_2).a(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(completer: z0.b.a_2<Any?>): Any? {
        // Kinds 1 and 3 store the completer on the target so it can be completed later. The
        // returned string only labels the pending operation.
        when (kind) {
            1 -> {
                (target as o0_2.e_2).a = completer
                return "waitFor3AResult"
            }
            3 -> {
                (target as g0.b0_2).f = completer
                return "RequestCompleteFuture"
            }
            else -> {
                val future = target as ni.c_2<Any?>
                k0.f_2.e(false, future, completer, j0.a_2.a())
                return "nonCancellationPropagating[$future]"
            }
        }
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun d(info: e0.b1_2.d_2) {
        for ((key, value) in target as Map<*, *>) {
            // Kotlin's % keeps the sign of the dividend, so 360 is added before the final modulo.
            // For example, 90 - 270 = -180 gives (-180 % 360 + 360) % 360 = 180, and -450 gives
            // 270. When key.c() is true, the difference is negated before this step.
            var rotation = info.c() - (key as p0.x_2.d_2).d()
            if (key.c()) {
                rotation = -rotation
            }
            // Normalize to 0..359 degrees
            val degrees = (rotation % 360 + 360) % 360
            (value as p0.t_2).f(degrees, -1)
        }
    }

    override fun e(inputContentInfo: z1.e_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        // On API 25+ with bit 0 of flags set, permission is requested first. If that request
        // fails, the content is rejected and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.a.c()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = inputContentInfo.a.a() as Parcelable
            // The caller's Bundle is copied rather than changed.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl = inputContentInfo.a
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.b()))
        val builder = u1.c_2.a_2(clip, 2)
        val builderCompat = builder.a
        builderCompat.a(impl.d())
        builderCompat.setExtras(extras)
        // Success is reported only when the call returns null.
        return u1.g0_2.j(view, builderCompat.build()) == null
    }

    override fun execute(): Any? {
        return (target as sg.c_2).d()
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(provider: ak.b<Any?>) {
        val deferred = target as bj.a_2
        val logger = cj.f_2.a
        logger.b("AnalyticsConnector now available.", null)
        val connector = provider.get() as ti.a_2
        val eventLogger = dj.e_2(connector)
        val listener = bj.b()
        // The "clx" origin is tried first and "crash" is the fallback. If only the fallback
        // registers, a warning is logged.
        var handle = connector.e("clx", listener)
        if (handle == null) {
            logger.b("Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            handle = connector.e("crash", listener)
            if (handle != null) {
                logger.f(
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.b("Registered Firebase Analytics listener.", null)
            val breadcrumbReceiver = dj.d_2()
            val eventReceiver = dj.c_2(eventLogger, TimeUnit.MILLISECONDS)
            // The queued handlers in deferred.c are replayed and both receivers are installed
            // under the same lock. This way the list is not read while code holding that lock
            // changes it.
            synchronized(deferred) {
                for (breadcrumbHandler in deferred.c as ArrayList<ej.a_2>) {
                    breadcrumbReceiver.b(breadcrumbHandler)
                }
                listener.b = breadcrumbReceiver
                listener.a = eventReceiver
                deferred.b = breadcrumbReceiver
                deferred.a = eventReceiver
            }
        } else {
            logger.f("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        ads.AdEventLogger.logMaxRevenue(target as Context, ad, adformat.AdFormat.NATIVE)
    }

    override fun onFailure(e: Exception) {
        RemoteConfigManager.b(target as RemoteConfigManager, e)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            14 -> {
                val source = target as TaskCompletionSource<Any?>
                // A task that neither succeeded nor carries an exception, such as a cancelled one,
                // leaves the source untouched.
                if (task.isSuccessful) {
                    // setResult and setException throw IllegalStateException if the source has
                    // already completed.
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                return null
            }
            else -> {
                // An IOException failure of the task is rethrown as it is. A null bundle becomes
                // SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order: registration_id, then unregistered, then error. "RST"
                // maps to INSTANCE_ID_RESET, and any other error text becomes the message. A
                // bundle with none of these keys is logged with a stack trace and then fails.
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
