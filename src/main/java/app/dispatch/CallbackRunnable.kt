/*
 * Delivers callbacks and results for camera sessions, image capture, fragment transitions, ad SDKs
 * and analytics, picking the branch by opcode and casting target and arg to that branch's types.
 * The capture branch does its processing on the current thread and posts the outcome to
 * ExecutorPool.mainThread through PairRunnable, ResultRunnable or ErrorRunnable. Branches that
 * touch analytics, indexing or purchase reporting are wrapped in CrashGuard: they do nothing while
 * their class is flagged as crashing, and they route any Throwable to CrashGuard.handle. The
 * runnable keeps no state of its own beyond its constructor values.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.widget.Toast

import androidx.camera.core.ImageCaptureException

import billing.BillingSupport
import billing.PurchaseReporter

import camera.SurfaceResult

import capture.CaptureProcessor

import com.applovin.adview.AppLovinFullscreenActivity
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.vungle.ads.VungleError
import com.vungle.ads.internal.b
import com.vungle.ads.t_2

import crash.CrashGuard

import executors.ExecutorPool

import indexing.ScreenIndexer

import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable

import pool.ResultSink

import reward.RewardAdHolder

import runnables.PairRunnable

import tasks.TaskCompletion

/** Runs one of several callback deliveries, chosen by [opcode]. */
class CallbackRunnable(val opcode: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        // Opcodes 0 through 16 have branches. Any other value reaches the else branch.
        when (opcode) {
            // Listeners whose onResult returns true are gathered and removed after the loop, not
            // inside it, so listeners is never modified while being iterated. For example, three
            // listeners returning true, false and true leave only the middle one registered for
            // the next result.
            0 -> { val callbacks = target as ControlState.ResultCallbacks
                   val result = arg as TotalCaptureResult
                   val finished = HashSet<ControlState.ResultListener>()
                   val listeners = callbacks.listeners
                   for (listener in listeners) if (listener.onResult(result)) finished.add(listener)
                   if (finished.isNotEmpty()) listeners.removeAll(finished) }
            1 -> { val surface = target as Surface
                   // The surface is released first and then the texture.
                   val texture = arg as SurfaceTexture; surface.release(); texture.release() }
            2  -> { val session = target as SyncSession
                    // The registry is updated under registry.lock, and the session is removed from
                    // both openSessions and closingSessions, so it is gone from whichever set held
                    // it. finishClose then runs before onClosed. requireNonNull throws before
                    // onClosed if stateCallback is null.
                    val handle = arg as SessionHandle
                    val registry = session.registry
                    synchronized(registry.lock) { registry.openSessions.remove(session); registry.closingSessions.remove(session) }
                    session.finishClose(handle)
                    Objects.requireNonNull(session.stateCallback)
                    session.stateCallback.onClosed(handle) }
            3  -> { val sink = target as ResultSink
                   val surface = arg as Surface
                   // Code 4 here versus code 3 in ActionRunnable opcode 4 is the only difference
                   // between the two surface deliveries.
                   sink.accept(SurfaceResult(4, surface)) }
            4  -> { val processor = target as CaptureProcessor
                   val input = arg as CaptureProcessor.Input
                   // The request is fetched before the try so every error path can post it. A null
                   // outputFileOptions selects in-memory processing, posted with PairRunnable(1,
                   // ...). Otherwise disk processing runs and its results are posted with
                   // ResultRunnable(3, ...).
                   val request = input.request()
                   try {
                       if (input.request().outputFileOptions == null) {
                           val image = processor.processInMemory(input)
                           ExecutorPool.mainThread().execute(PairRunnable(1, request, image))
                       } else {
                           val results = processor.processOnDisk(input)
                           ExecutorPool.mainThread().execute(ResultRunnable(3, request, results))
                       }
                   } catch (e: ImageCaptureException) {
                       // An ImageCaptureException is forwarded as is. OutOfMemoryError and
                       // RuntimeException are wrapped with a message and the original cause, so
                       // the main thread always receives an ImageCaptureException. Other Errors
                       // are not caught and escape run without posting anything.
                       ExecutorPool.mainThread().execute(ErrorRunnable(3, request, e))
                   } catch (e: OutOfMemoryError) {
                       val ice = ImageCaptureException("Processing failed due to low memory.", e)
                       ExecutorPool.mainThread().execute(ErrorRunnable(3, request, ice))
                   } catch (e: RuntimeException) {
                       val ice = ImageCaptureException("Processing failed.", e)
                       ExecutorPool.mainThread().execute(ErrorRunnable(3, request, ice))
                   } }
            5  -> { val operation = target as androidx.fragment.app.q0_2.d_2
                   val effect = arg as androidx.fragment.app.f_2.g_2
                   // Level 2 is Log.VERBOSE. The message is logged only when that level is enabled
                   // for the tag, and operation.c(effect) runs either way.
                   if (Log.isLoggable("FragmentManager", 2))
                       Log.v("FragmentManager", "Transition for operation $operation has completed")
                   operation.c(effect) }
            6  -> { val activity = target as Activity
                   val holder = arg as RewardAdHolder
                   // Duration 1 is Toast.LENGTH_LONG. This shows the rewarded interstitial's unit
                   // id, whereas ActionRunnable opcode 11 shows the rewarded ad's.
                   Toast.makeText(activity, "Show reward : " + holder.rewardedInterstitialAd.adUnitId, 1).show() }
            7  -> { val activity = target as AppLovinFullscreenActivity
                   // The arg must be a boxed Long. Opcodes 7, 8, 15 and 16 only hand their values
                   // to static helpers.
                   val delay = arg as Long
                   AppLovinFullscreenActivity.a(activity, delay) }
            8  -> { val manager = target as com.applovin.impl.mediation.g_2
                   val action = arg as Runnable
                   com.applovin.impl.mediation.g_2.b(manager, action) }
            // The list cast is unchecked because of generic erasure, so wrong element types
            // surface only when a pair is used. All pairs are handled before any callback in
            // requests.f receives requests.
            9  -> { val callbacks = target as ArrayList<Pair<com.facebook.f_2.b, com.facebook.j_2>>
                   val requests = arg as com.facebook.i_2
                   for (pair in callbacks) pair.first.a(pair.second)
                   for (callback in requests.f) callback.a(requests) }
            10 -> { val accessTokenAppId = target as com.facebook.appevents.a_2
                   val appEvents = arg as com.facebook.appevents.x_2
                   // Runs k_2.a(accessTokenAppId, appEvents) under the CrashGuard gate for j_2.
                   if (!CrashGuard.isCrashing(com.facebook.appevents.j_2::class.java)) {
                       try {
                           com.facebook.appevents.k_2.a(accessTokenAppId, appEvents)
                       } catch (th: Throwable) { CrashGuard.handle(com.facebook.appevents.j_2::class.java, th) }
                   } }
            11 -> { val key = target as String
                   val value = arg as String
                   if (!CrashGuard.isCrashing(com.facebook.appevents.y_2::class.java)) {
                       try {
                           // When y_2.d.get() is false, y_2.a.b() is called before y_2.c is read.
                           // apply() then commits the string asynchronously, so this returns
                           // before the write reaches disk.
                           if (!com.facebook.appevents.y_2.d.get()) {
                               com.facebook.appevents.y_2.a.b()
                           }
                           val prefs: SharedPreferences = com.facebook.appevents.y_2.c
                           prefs.edit().putString(key, value).apply()
                       } catch (th: Throwable) { CrashGuard.handle(com.facebook.appevents.y_2::class.java, th) }
                   } }
            12 -> { val indexer = target as ScreenIndexer
                   val indexingTask = arg as TimerTask
                   if (!CrashGuard.isCrashing(ScreenIndexer::class.java)) {
                       try {
                           // Any existing timer is cancelled and lastRequest cleared before the
                           // new timer is stored, so this path leaves at most one live timer on
                           // the indexer. The task fires immediately and then every 1000 ms at a
                           // fixed rate. Exceptions are only logged by the inner catch, and Errors
                           // reach CrashGuard.
                           try {
                               indexer.indexingTimer?.cancel()
                               indexer.lastRequest = null
                               val timer = Timer()
                               timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                               indexer.indexingTimer = timer
                           } catch (e: Exception) {
                               Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", e)
                           }
                       } catch (th: Throwable) { CrashGuard.handle(ScreenIndexer::class.java, th) }
                   } }
            13 -> { val version = target as BillingSupport.ClientVersion
                   val context = arg as Context
                   // Identical to ActionRunnable opcode 20.
                   if (!CrashGuard.isCrashing(PurchaseReporter::class.java)) {
                       try {
                           val packageName = context.packageName
                           PurchaseReporter.startTracking(version, packageName)
                       } catch (th: Throwable) { CrashGuard.handle(PurchaseReporter::class.java, th) }
                   } }
            14 -> { val callable = target as Callable<*>
                   val listener = arg as TaskCompletion.Listener
                   // Exactly one of setResult or setError is called on the owner, depending on
                   // whether call returns or throws an Exception. Errors are not caught, so
                   // neither is called in that case.
                   try {
                       val result = callable.call()
                       (listener as TaskCompletion.Forwarder).owner.setResult(result)
                   } catch (e: Exception) {
                       (listener as TaskCompletion.Forwarder).owner.setError(e)
                   } }
            15 -> { val manager = target as BiddingBaseManager
                   val token = arg as String
                   BiddingBaseManager.b(manager, token) }
            16 -> { val ad = target as t_2
                   val error = arg as VungleError
                   t_2.b.b(ad, error) }
            else -> b.a.e(target as b, arg as VungleError)
        }
    }
}
