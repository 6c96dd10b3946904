/*
 * Runs one of several small jobs chosen by opcode, each casting target and payload to the types it
 * needs. Some jobs finish a session config update through a future chain, forward camera session
 * and device callbacks, hand over completers or release camera objects. Others emit an output
 * event, run fragment view operations, or schedule delayed background start-up. The rest send app
 * events under a crash guard, finish a scheduler job, fill a lazy value set, or call a static
 * helper. Opcode 8 ends by posting a DeferredRunnable of kind 5 about five seconds later.
 */
package app.dispatch

import app.rewardad.AdManager as RewardAdManager
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.profileinstaller.ProfileInstallerInitializer
import camera.OutputEvent
import camera2.DeviceStateCallbacks
import camera2.SessionStateCallbacks
import camerautil.CompleterReceiver
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.internal.load.`c_2$c`
import com.vungle.ads.`t_2$d`
import components.LazyValueSet
import crashguard.CrashShield
import eventlogging.AppEventSender
import executors.ExecutorProvider
import futures.FutureAdapter
import futureutils.FutureChains
import inject.ValueProvider
import processing.OutputSurface
import util.EventConsumer
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that runs one of several small tasks, selected by [opcode], on [target] and [payload].
 */
class RunnableDispatcher(
    val opcode: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {
        // Opcodes 7 and 9, and any outside the listed numbers, run the last branch.
        when (opcode) {
            0 -> {
                val store = target as SessionConfigStore
                val callback = payload as FutureAdapter.Completer?
                val updateId = store.updateSessionConfig()
                FutureChains.propagate(
                    true,
                    FutureAdapter.getFuture(SessionUpdateResolver(store, updateId)),
                    callback,
                    ExecutorProvider.direct(),
                )
            }
            1 -> {
                val callback = target as SessionStateCallbacks.Adapter
                val session = payload as CameraCaptureSession
                callback.callback.onConfigured(session)
            }
            2 -> {
                val callback = target as DeviceStateCallbacks.Adapter
                val device = payload as CameraDevice
                callback.callback.onOpened(device)
            }
            3 -> {
                val ref = target as CompleterReceiver
                val completer = payload as FutureAdapter.Completer?
                ref.setCompleter(completer)
            }
            4 -> {
                val impl1 = target as androidx.camera.core.e_2
                val impl2 = payload as androidx.camera.core.e_2?
                impl1.b()
                // The first object is always released; the second is released only when one was
                // given.
                impl2?.b()
            }
            5 -> {
                val output = target as OutputSurface
                val listenerRef = payload as java.util.concurrent.atomic.AtomicReference<*>
                (listenerRef.get() as EventConsumer).accept(OutputEvent(output))
            }
            6 -> {
                val fm = target as androidx.fragment.app.f_2.g_2
                val container = payload as android.view.ViewGroup
                for (info in fm.c) {
                    val operation = info.a
                    val opView: android.view.View? = operation.c.getView()
                    // Operations whose fragment has no view are skipped.
                    if (opView != null) {
                        operation.a.a(opView, container)
                    }
                }
            }
            8 -> {
                val appContext = payload as Context
                val sdk = Build.VERSION.SDK_INT
                val h =
                    if (sdk >= 28) {
                        ProfileInstallerInitializer.b.a(Looper.getMainLooper())
                    } else {
                        Handler(Looper.getMainLooper())
                    }
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay falls
                // between 5000 and 5999 ms. For example, a draw of 437 gives 5000 + 437 = 5437.
                val delay = 5000 + Random().nextInt(Math.max(1000, 1))
                // The delayed job is DeferredRunnable kind 5, which starts a one-thread executor
                // running ContextRunnable with the same context.
                h.postDelayed(DeferredRunnable(appContext, 5), delay.toLong())
            }
            10 -> {
                val applicationId = target as String
                val event = payload as com.facebook.appevents.d_2
                // Nothing is sent while CrashShield marks AppEventSender as crashing. Any
                // Throwable from the send is passed to CrashShield instead of escaping run().
                if (!CrashShield.isObjectCrashing(AppEventSender::class.java)) {
                    try {
                        AppEventSender.send(applicationId, event)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(AppEventSender::class.java, e)
                    }
                }
            }
            11 -> {
                val service = target as JobInfoSchedulerService
                val jobParameters = payload as JobParameters
                // Passing false tells the JobScheduler not to reschedule this job.
                service.jobFinished(jobParameters, false)
            }
            12 -> {
                val holder = target as LazyValueSet
                val future = payload as ValueProvider
                synchronized(holder) {
                    // This runs under the holder's lock. While values is null the provider is
                    // queued for later; otherwise get() is called at once and its result is added.
                    if (holder.values == null) {
                        holder.providers.add(future)
                    } else {
                        holder.values.add(future.get())
                    }
                }
            }
            13 -> {
                val state = target as ShowOperationState?
                val message = payload as String?
                ShowOperationState.b(state, message)
            }
            14 -> {
                val imageView = target as ImageView?
                val bitmap = payload as Bitmap?
                `t_2$d`.a(imageView, bitmap)
            }
            else -> {
                val exception = target as com.vungle.ads.internal.load.c_2?
                val asset = payload as com.vungle.ads.internal.downloader.c_2?
                `c_2$c`.b(exception, asset)
            }
        }
    }
}
