/*
 * Implements several callback interfaces over one untyped target. Attaching a completer stores it
 * in a session, a deferrable surface or an output surface. The encoder turns a session event into
 * logged UTF-8 bytes, and the crumb source registers handlers with a proxy. The continuation
 * copies a task's outcome into a completion source, while the result callback reacts to activity
 * and permission results. kind matters only for attachCompleter and onResult; the other methods
 * ignore it and rely on target alone.
 */
package app.dispatch

import analytics.DeferredCrumbProxy
import android.content.Intent
import android.util.Log
import androidx.camera.core.impl.DeferrableSurface
import breadcrumbs.CrumbHandler
import breadcrumbs.CrumbSource
import breadcrumbs.DisabledCrumbSource
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import compat.ContextChecks
import app.binding.AbstractCropBinding as EnhanceEditBinding
import functions.UnaryFunction
import futures.FutureAdapter
import processing.OutputSurface
import results.ActivityResultData
import results.ResultCallback
import sessions.SessionEvent
import sessions.SessionEvents
import text.CharsetConstants
import transport.Transformer
import util.Checks
import views.ViewExtensions

/**
 * Adapts [target] to several callback interfaces; [kind] selects the behaviour where an
 * interface is served for more than one purpose.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) :
    FutureAdapter.Resolver,
    ResultCallback,
    CrumbSource,
    Continuation<Any?, Any?>,
    Transformer {
    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        // Kinds other than 0 and 2 take the last branch and treat target as an OutputSurface.
        when (kind) {
            0 -> {
                val s = target as ReleasableSession
                // The check and the store both happen under the session's lock. A second completer
                // for the same session therefore fails the state check instead of replacing the
                // first.
                return synchronized(s.lock) {
                    Checks.checkState("Release completer expected to be null", s.releaseCompleter == null)
                    s.releaseCompleter = completer
                    "Release[session=$s]"
                }
            }
            2 -> {
                val s = target as DeferrableSurface
                // Only the assignment is locked on s.a; the returned label is built outside the
                // lock.
                synchronized(s.a) {
                    s.d = completer
                }
                return "DeferrableSurface-termination($s)"
            }
            else -> {
                (target as OutputSurface).closeCompleter = completer
                // The returned strings are fixed labels, and only the first two include the
                // target's own string form.
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun apply(input: Any?): Any {
        val value = input as SessionEvent
        // The event is encoded to a string once and logged under the EventGDTLogger tag. That same
        // string is then converted to UTF-8 bytes as the transformed value.
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(value)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(CharsetConstants.UTF_8)
    }

    override fun registerHandler(handler: CrumbHandler) {
        val proxy = target as DeferredCrumbProxy
        synchronized(proxy) {
            // While the proxy's source is disabled, the handler is also kept in pendingHandlers.
            // In every case it is still registered with the current source, all under the proxy's
            // monitor.
            if (proxy.source is DisabledCrumbSource) proxy.pendingHandlers.add(handler)
            proxy.source.registerHandler(handler)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completion = target as TaskCompletionSource<Any?>
        // The trySet calls return false instead of throwing when the completion source is already
        // done, so a repeated or late outcome is ignored.
        if (task.isSuccessful) {
            completion.trySetResult(task.result)
        } else if (task.exception != null) {
            completion.trySetException(task.exception!!)
        }
        return null
    }

    override fun onResult(result: Any?) {
        when (kind) {
            4 -> {
                val activity = target as EnhanceEditActivity
                val result = result as ActivityResultData
                // -1 is Activity.RESULT_OK. The failure view appears only for that code with a
                // LOST_CONNECTION extra of exactly 1000, and a missing extra reads as 0.
                if (result.resultCode == -1) {
                    val typedValue = result.data
                    if (typedValue != null) {
                        if (1000 == typedValue.getIntExtra("LOST_CONNECTION", 0)) {
                            ViewExtensions.show(
                                (activity.binding as EnhanceEditBinding).tvGenerateFailed,
                                null,
                            )
                        }
                    }
                }
            }
            5 -> {
                val activity = target as PickPhotoActivity
                val granted = result as Boolean?
                if (ContextChecks.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                    val intent = Intent(activity, CameraXTakePhotoActivity::class.java)
                    activity.cameraLauncher.launch(intent)
                }
                // The permission state is rendered again after every result, whether or not the
                // camera was launched.
                activity.renderPermissionState(activity.getPermissionState())
            }
            else -> {
                // Any other kind forwards the activity result unchanged to the function held in
                // target.
                @Suppress("UNCHECKED_CAST")
                val tmp = target as UnaryFunction<ActivityResultData, Any?>
                val result = result as ActivityResultData
                tmp.invoke(result)
            }
        }
    }
}
