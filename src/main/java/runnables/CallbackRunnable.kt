/*
 * A single Runnable carries many unrelated tasks: the integer type picks a branch in run(), and
 * target and argument are cast to whatever that branch needs. Callers must pair each type with
 * matching target and argument classes, because every cast is unchecked and a mismatch only throws
 * ClassCastException when the task runs, not when it is built. Most branches forward straight to
 * one method on the target. A few carry their own logic, such as finishing a capture request on
 * the main thread, running a task under a thread priority and StrictMode policy, or forcing an
 * upload and then releasing a latch.
 */
package runnables

import android.database.SQLException
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.fragment.app.q0_2
import com.applovin.impl.o9_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import camera.SurfaceRequestInfo
import camera.capture.CaptureCallbackWrapper
import camera.capture.CaptureRequestHandle
import camera.capture.PictureRequest
import camera.state.LiveStateObservable
import codeless.ViewTreeIndexer
import crash.model.CrashReport
import deferred.DeferredTask
import events.DispatchEvent
import events.EventDispatcher
import executors.DelegatingFuture
import executors.PriorityThreadFactory
import java.nio.charset.StandardCharsets
import java.util.Objects
import java.util.concurrent.CountDownLatch
import reports.ReportSender
import crash.CrashGuard
import suggest.PredictionTracker
import threading.Threads
import transport.EventTransport
import transport.SendPriority
import transport.logging.LogTags
import transport.runtime.EventTransportImpl
import transport.runtime.TransportContextInfo
import transport.runtime.TransportRuntimeHolder
import util.Checks
import app.dispatch.SwitchRunnable
import app.dispatch.TaskRunnable2
import photopicker.camera.CameraCaptureFragment

class CallbackRunnable constructor(val type: Int, val target: Any, val argument: Any) : Runnable {

    /**
     * Fixes type 15 and swaps the order: the completer becomes target and the runnable becomes
     * argument, so a failure in the runnable is recorded on the completer's future.
     */
    constructor(runnable: Runnable, completer: DelegatingFuture.Completer) : this(15, completer, runnable)

    override fun run() {
        val d1 = argument
        val c = target
        when(type) {
            0 -> {
                val serialRunner = c as CompatDelegate.SerialRunner
                val runnable = d1 as Runnable
                try {
                    // scheduleNext sits in finally so the serial queue still advances when the
                    // task throws; without it, one failing task would stall every task queued
                    // after it.
                    runnable.run()
                } finally {
                    serialRunner.scheduleNext()
                }
            }
            1 -> {
                val zVar = c as CaptureCallbackWrapper
                val image = d1 as androidx.camera.core.c_2
                val handle = zVar.requestCallback as CaptureRequestHandle
                // This branch must run on the main thread, which checkMainThread enforces before
                // the handle is touched.
                Threads.checkMainThread()
                // An aborted handle gets no delivery at all, so the captured image is dropped
                // here.
                if (!handle.isAborted) {
                    // The capture signal's future has to be done before completion, which means
                    // onImageCaptured already ran; otherwise checkState fails with this message.
                    Checks.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        handle.captureSignal.future.isDone()
                    )
                    handle.markComplete()
                    val request: PictureRequest = handle.request
                    // Delivery is handed to the request's own callback executor as SwitchRunnable
                    // type 4 with the image, so the user callback runs there rather than on this
                    // thread.
                    request.getCallbackExecutor().execute(SwitchRunnable(4, request, image))
                }
            }
            2 -> {
                val pictureRequest = c as PictureRequest
                val imageCaptureException = d1 as ImageCaptureException
                // The result is marked delivered before the callback check, so the exception path
                // counts as delivered even when no callback exists.
                pictureRequest.markResultDelivered()
                if (pictureRequest.getImageCapturedCallback() == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                val callback = pictureRequest.getImageCapturedCallback()
                Objects.requireNonNull(callback)
                callback.onError(imageCaptureException)
            }
            3 -> {
                val observable = c as LiveStateObservable
                val observerWrapper = d1 as LiveStateObservable.ObserverWrapper
                observable.liveData.i(observerWrapper)
            }
            4 -> {
                val surfaceProvider = c as PreviewView.a
                val surfaceRequest = d1 as SurfaceRequestInfo
                surfaceProvider.`this$0`.m.a(surfaceRequest)
            }
            5 -> {
                q0_2.a(c as q0_2, d1 as q0_2.c_2)
            }
            6 -> {
                val photoPickerFragment = c as CameraCaptureFragment
                val uri = d1 as Uri
                val binding = photoPickerFragment.binding
                // Hides the preview and shows the loading layout first, then posts TaskRunnable2
                // type 8 with the uri onto the loading view, so the uri work runs on a later turn
                // of that view's queue. Each binding!! throws if the binding is null.
                binding!!.previewLayout.setVisibility(View.GONE)
                val binding2 = photoPickerFragment.binding
                binding2!!.loadingLayout.root.setVisibility(View.VISIBLE)

                val binding3 = photoPickerFragment.binding
                binding3!!.loadingLayout.root.post(TaskRunnable2(8, photoPickerFragment, uri))
            }
            7 -> {
                com.applovin.impl.adview.a_2.n(c as com.applovin.impl.adview.a_2, d1 as WebView)
            }
            8 -> {
                AppLovinAdServiceImpl.g(c as AppLovinAdServiceImpl, d1 as o9_2)
            }
            9 -> {
                com.applovin.impl.sdk.j_2.l(c as com.applovin.impl.sdk.j_2, d1 as String)
            }
            10 -> {
                com.applovin.impl.sdk.k_2.b(c as com.applovin.impl.sdk.k_2, d1 as AppLovinBidTokenCollectionListener)
            }
            11 -> {
                ImageViewUtils.f(d1 as Uri, c as ImageView)
            }
            12 -> {
                val s_content: String = c as String
                val f = d1 as ViewTreeIndexer
                // The whole branch is skipped while CrashGuard reports ViewTreeIndexer as
                // crashing, and any throwable inside is handed to CrashGuard instead of escaping
                // run().
                if (!CrashGuard.isObjectCrashing(ViewTreeIndexer::class.java)) {
                    try {

                        val bytes = s_content.toByteArray(StandardCharsets.UTF_8)

                        val temp = com.facebook.internal.o0_2.t(
                            "MD5", bytes
                        )

                        val account: com.facebook.a_2 = (null as com.facebook.a_2.b?)!!.b()
                        // Content whose digest equals previousDigest is not processed again. A
                        // null digest never matches, so it falls through to processRequest.
                        if (temp != null && temp == f.previousDigest) return
                        f.processRequest(ViewTreeIndexer.Requests.build(s_content, account, com.facebook.e_2.b()), temp)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewTreeIndexer::class.java, e)
                    }
                }

            }
            13 -> {
                val s_content: String = c as String
                val s = d1 as String

                // The event is reported with an empty float array as its values.
                PredictionTracker.Reporter.reportEvent(s_content, s, FloatArray(0))
            }
            14 -> {
                val threadFactory: PriorityThreadFactory = c as PriorityThreadFactory
                val runnable = d1 as Runnable
                // The priority and the optional StrictMode policy are applied to the current
                // thread before the runnable runs, and they stay in effect on that thread
                // afterwards.
                Process.setThreadPriority(threadFactory.priority)
                val policy = threadFactory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            15 -> {
                val completer: DelegatingFuture.Completer = c as DelegatingFuture.Completer
                val runnable = d1 as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (completer as DelegatingFuture.DefaultCompleter).`this$0`.setException(e)
                    throw e
                }
            }

            16 -> {
                val sender: ReportSender = c as ReportSender
                val countDownLatch = d1 as CountDownLatch

                try {
                    val transport: EventTransport<CrashReport> = sender.transport
                    val priority = SendPriority.HIGHEST
                    // Only an EventTransportImpl can be forced. Its context is copied with HIGHEST
                    // priority and passed to the runtime uploader along with 1; any other
                    // transport only logs a warning.
                    if (transport is EventTransportImpl<*>) {
                        val transportContext: TransportContextInfo = transport.transportContext.withPriority(priority)
                        TransportRuntimeHolder.getInstance().uploader.upload(transportContext, 1)
                    } else {
                        val tag = LogTags.tag("ForcedSender")
                        // 5 is Log.WARN, matching the Log.w call below.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {}
                // countDown is reached after success, after a swallowed SQLException and after the
                // warning path, so a thread waiting on the latch is released in each of those
                // cases.
                countDownLatch.countDown()

            }
            17 -> {
                (c as EventDispatcher).dispatch(d1 as DispatchEvent)
            }
            18 -> {
                BiddingBaseManager.c(c as BiddingBaseManager, d1 as BiddingSignals)
            }
            else -> {

                // Every unlisted type, including negative values and values above 18, runs the
                // DeferredTask with the string argument.
                DeferredTask.executeWith(c as DeferredTask, d1 as String)
            }
        }

    }
}
