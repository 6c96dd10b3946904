/*
 * Delivers one deferred call to one of many unrelated receivers, so a caller can queue work on an
 * executor using only an integer opcode and two untyped references. Each run casts target and arg
 * to the types the chosen branch expects, so a mismatched pairing fails with ClassCastException
 * only when the runnable executes, not when it is built. The runnable itself holds nothing beyond
 * its three constructor values. Any changes are made to the receivers it calls.
 */
package app.dispatch

import ads.banner.BannerAdHelper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import android.widget.ImageView
import android.widget.Toast

import billing.BillingSupport
import billing.PurchaseReporter

import camera.SurfaceRequestHandle
import camera.SurfaceResult

import capture.CaptureRequestQueue
import capture.TrackedRequest

import com.ads.control.helper.banner.params.BannerResult
import com.applovin.impl.fc_2
import com.applovin.impl.m5_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u9_2
import com.applovin.impl.z6_2
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.perf.metrics.AppStartTrace

import compat.CameraAvailability
import compat.SessionCallbacks

import crash.CrashGuard

import events.EventChannel
import events.EventItem

import font.FontLoader

import gauges.GaugeSampler

import metrics.AppState
import metrics.TraceRecord

import pool.ResultSink

import preview.SurfaceReleaseListener

import processing.GlSurfaceProcessor
import processing.ProcessorOutput

import reward.RewardAdHolder

import timing.Timestamp

import work.TaskQueue

/** Runs one of several two-argument actions, chosen by [opcode]. */
class ActionRunnable(val opcode: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        // Each branch casts target first and then arg. Any opcode without a branch, 6 included,
        // reaches the else branch.
        when (opcode) {
            0   -> (target as GlSurfaceProcessor).onOutputSurface(arg as ProcessorOutput)
            // The control reference is read before attaching, so the finally block releases that
            // same object. releaseUse runs once per run whether attachUseCases returns or throws,
            // and an exception from attachUseCases still propagates afterwards.
            1   -> { val core = target as CameraCore; val useCases = arg as List<*>
                    val control = core.control
                    try { core.attachUseCases(useCases) } finally { control.releaseUse() } }
            // Passes the session to the wrapped delegate unchanged. Opcode 3 does the same for a
            // camera id.
            2   -> { val forwarder = target as SessionCallbacks.SessionForwarder; val session = arg as CameraCaptureSession
                    forwarder.delegate.onReady(session) }
            3   -> { val forwarder = target as CameraAvailability.AvailabilityForwarder; val cameraId = arg as String
                    forwarder.delegate.onCameraAvailable(cameraId) }
            // Wraps the surface in a SurfaceResult with code 3 before handing it to the sink.
            // CallbackRunnable opcode 3 builds the same shape with code 4.
            4   -> { val sink = target as ResultSink; val surface = arg as Surface
                    sink.accept(SurfaceResult(3, surface)) }
            // Removes the request from incompleteRequests so it no longer counts as outstanding.
            5   -> { val queue = target as CaptureRequestQueue; val request = arg as TrackedRequest
                    queue.incompleteRequests.remove(request) }
            // h and g are cleared only when h is this exact handle by reference (===), so a
            // different request stored in h is left in place.
            7   -> { val view = target as androidx.camera.view.e_2; val request = arg as SurfaceRequestHandle
                    val current = view.h
                    if (current != null && current === request) { view.h = null; view.g = null }
                    // The listener runs whether or not h matched. It is nulled right after
                    // onReleased, so a repeated run finds null and does not call it twice.
                    val listener = view.l; if (listener != null) { (listener as SurfaceReleaseListener).onReleased(); view.l = null } }
            8   -> (target as FontLoader.Callback).onTypeface(arg as Typeface)
            // The finally block calls queue.scheduleNext even when command throws, so one failing
            // command does not stall the queue. The exception still leaves run.
            9   -> { val command = target as Runnable; val queue = arg as TaskQueue
                    try { command.run() } finally { queue.scheduleNext() } }
            10  -> { val activity = target as Activity; val ad = arg as InterstitialAd
                    // Duration 0 is Toast.LENGTH_SHORT. Opcodes 11 and 12 pass 1, which is
                    // Toast.LENGTH_LONG.
                    Toast.makeText(activity, "Show ad resume " + ad.adUnitId, 0).show() }
            11  -> { val activity = target as Activity; val holder = arg as RewardAdHolder
                    Toast.makeText(activity, "Show reward : " + holder.rewardedAd.adUnitId, 1).show() }
            12  -> { val helper = target as BannerAdHelper; val result = arg as BannerResult.a_2
                    Toast.makeText(helper.activity, "Show banner :" + result.c.a(), 1).show() }
            // Opcodes 13 through 19 only unpack their two values and pass them, target then arg,
            // to static helpers.
            13  -> { val listener = target as AppLovinPostbackListener; val url = arg as String
                    fc_2.C(listener, url) }
            14  -> { val task = target as com.applovin.impl.q1_2.a_2; val value = arg as m5_2
                    com.applovin.impl.q1_2.a_2.b(task, value) }
            15  -> { val listener = target as AppLovinAdLoadListener; val ad = arg as com.applovin.impl.sdk.ad.b
                    AppLovinAdServiceImpl.d(listener, ad) }
            16  -> { val sdk = target as com.applovin.impl.sdk.j_2; val text = arg as String
                    com.applovin.impl.sdk.j_2.m(sdk, text) }
            17  -> { val imageView = target as ImageView; val bitmap = arg as Bitmap
                    ImageViewUtils.c(imageView, bitmap) }
            18  -> { val view = target as u9_2; val text = arg as String
                    u9_2.F(view, text) }
            19  -> { val task = target as z6_2.a_2; val owner = arg as z6_2
                    z6_2.a_2.b(task, owner) }
            20  -> { val version = target as BillingSupport.ClientVersion; val context = arg as Context
                    // The whole body is skipped while CrashGuard flags PurchaseReporter as
                    // crashing. Any Throwable from reading the package name or starting tracking
                    // goes to CrashGuard.handle instead of escaping run. CallbackRunnable opcode
                    // 13 repeats this exactly.
                    if (!CrashGuard.isCrashing(PurchaseReporter::class.java)) {
                        try {
                            val packageName = context.packageName
                            PurchaseReporter.startTracking(version, packageName)
                        } catch (th: Throwable) { CrashGuard.handle(PurchaseReporter::class.java, th) }
                    } }
            21  -> { val trace = target as AppStartTrace; val builder = arg as TraceRecord.Builder
                    // The builder is built only when this runs, so fields set on it after queuing
                    // but before execution are included in the record.
                    trace.c.c(builder.build() as TraceRecord, AppState.FOREGROUND_BACKGROUND) }
            22  -> { val sampler = target as GaugeSampler; val timestamp = arg as Timestamp
                    // sample may return null. Only non-null readings are appended, so this path
                    // never adds null entries to readings.
                    val reading = sampler.sample(timestamp)
                    if (reading != null) sampler.readings.add(reading) }
            23  -> (target as EventChannel).deliver(arg as EventItem)
            else -> com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, arg as ResultSink)
        }
    }
}
