package app.dispatch

import activity.ActivityPermissions
import android.database.Cursor
import androidx.camera.core.impl.DeferrableSurface
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import ad.AdFragment
import app.ads.banner.MaxBannerLoader
import content.ContextPermissions
import core.CameraLogger
import eventstore.EventStore
import adformat.AdFormat
import futures.CallbackFuture
import interop.CaptureOptionsControl
import metrics.DroppedEvent
import permissions.ContextDelegate
import preconditions.Preconditions
import result.ResultCallback
import settable.FutureSupport
import surface.SessionProcessorSurface
import app.dispatch.ActionRunnable
import util.ValueFunction
import java.util.ArrayList
import java.util.concurrent.RejectedExecutionException

/**
 * The kind chosen at construction selects the branch in completeWith and apply. Target is cast per
 * branch.
 */
class ReceiverDispatcher(target: Any?, kind: Int) : CallbackFuture.Resolver, SessionRefresher.Listener, ValueFunction,
    MaxAdRevenueListener, ResultCallback, EventStore.Function {
    val kind: Int = kind
    val target: Any? = target

    override fun completeWith(completer: CallbackFuture.Completer): Any? {
        val target = this.target
        return when (this.kind) {
            // The check runs on the camera executor.
            0 -> {
                val camera = target as CameraImpl
                try {
                    camera.executor.execute(TaskRunnable2(0, camera, completer))
                } catch (e: RejectedExecutionException) {
                    completer.setException(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
                }
                "isMeteringRepeatingAttached"
            }
            3 -> {
                val control = target as CaptureOptionsControl
                val runnable = ActionRunnable(2, control, completer)
                control.executor.execute(runnable)
                "clearCaptureRequestOptions"
            }
            else -> {
                val future = target as FutureSupport.SettableFuture
                // Kept so the future can be resolved later
                future.completer = completer
                "SettableFuture hashCode: " + future.hashCode()
            }
        }
    }

    fun resumeIfOpened() {
        val target = this.target as CaptureSession
        // The state check and the apply happen under the same lock, so the state cannot change
        // between them. When the session is not OPENED, nothing is applied.
        synchronized(target.lock) {
            if (target.state == CaptureSession.State.OPENED) {
                target.applySessionConfig(target.sessionConfig)
            }
        }
    }

    override fun onResult(result: Any?) {
        val fragment = target as AdFragment
        val granted = result as Boolean
        val delegate = fragment.getActivityDelegate()
        val preferences = delegate.preferences
        // A grant stores true. A denial stores false only when a rationale should be shown.
        // Otherwise the preference is left as it was.
        if (granted) {
            val manager = (preferences.value as ContextDelegate).preferencesManager
            val editor = manager.edit()
            editor.putBoolean("KEY_REQUEST_CAMERA", true)
            editor.apply()
        } else if (ActivityPermissions.shouldShowRationale(delegate.activity, "android.permission.CAMERA")) {
            val manager = (preferences.value as ContextDelegate).preferencesManager
            val editor = manager.edit()
            editor.putBoolean("KEY_REQUEST_CAMERA", false)
            editor.apply()
        }
        // The actual permission is checked again, and 0 is PERMISSION_GRANTED. The callback's
        // boolean alone does not trigger onCameraPermissionGranted.
        if (ContextPermissions.checkSelfPermission(fragment.getActivityDelegate().activity, "android.permission.CAMERA") == 0) {
            fragment.onCameraPermissionGranted()
        }
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val request = target as MaxBannerLoader.MaxBannerRequest
        ads.AdEventLogger.logMaxRevenue(request.source, maxAd, AdFormat.BANNER)
    }

    override fun apply(input: Any?): Any? {
        val target = this.target
        when (this.kind) {
            2 -> {
                val session = target as ProcessingCaptureSession
                val captureSession = session.captureSession
                // Throws IllegalArgumentException unless the session is SESSION_INITIALIZED.
                Preconditions.checkArgument(
                    session.state == ProcessingCaptureSession.State.SESSION_INITIALIZED,
                    "Invalid state state:" + session.state
                )
                val surfaces: List<DeferrableSurface> = session.processorConfig.getSurfaces()
                val processorSurfaces = ArrayList<SessionProcessorSurface>()
                for (surface in surfaces) {
                    // Every surface in the processor config must be a SessionProcessorSurface, or
                    // this throws.
                    Preconditions.checkArgument(surface is SessionProcessorSurface, "Surface must be SessionProcessorSurface")
                    processorSurfaces.add(surface as SessionProcessorSurface)
                }
                ProcessorSurfaceBinding(captureSession, processorSurfaces)
                CameraLogger.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.id + ")")
                session.processor.onCaptureSessionStart()
                // The state moves to ON_CAPTURE_SESSION_STARTED before any pending config or
                // requests are applied.
                session.state = ProcessingCaptureSession.State.ON_CAPTURE_SESSION_STARTED
                val pending = session.pendingConfig
                if (pending != null) {
                    session.applyConfig(pending)
                }
                if (session.pendingRequests != null) {
                    session.issueRequests(session.pendingRequests)
                    // Cleared so the same pending requests are not issued twice.
                    session.pendingRequests = null
                }
                return null
            }
            else -> {
                val target = target as EventStore
                val cursor = input as Cursor
                // Each row holds a dropped-event count and its log source
                while (cursor.moveToNext()) {
                    // Same loop as the other dispatcher, but with the MAX_RETRIES_REACHED reason.
                    target.recordDroppedEvent(
                        cursor.getInt(0),
                        DroppedEvent.Reason.MAX_RETRIES_REACHED,
                        cursor.getString(1)
                    )
                }
                return null
            }
        }
    }
}
