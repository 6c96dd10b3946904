/*
 * Runs a single-target action chosen by opcode, casting target to whatever the branch needs. The
 * constructor takes target first and opcode second, the reverse order of the other dispatch
 * runnables. Most branches make one call on the target. Two branches do more: one posts device
 * details to an app_indexing_session path and updates AppIndexing's shared flags from the reply,
 * and one assembles app start trace records from AppStartTrace timestamps. Whatever these do runs
 * on the thread of the executor the caller chose.
 */
package app.dispatch

import ads.appopen.AppOpenFullScreenCallback
import ads.appopen.AppOpenManager

import android.content.Context
import android.os.Build
import android.os.Bundle

import app.runtime.DeferredAction

import async.PendingResult

import camera.SurfaceRequestHandle

import capture.CaptureRequestQueue

import com.adjust.sdk.AdjustInstance
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.firebase.perf.metrics.AppStartTrace
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.internal.b
import com.vungle.ads.t_2

import crash.CrashGuard

import device.DeviceChecks

import indexing.AppIndexing

import java.util.ArrayList
import java.util.Locale

import metrics.AppState
import metrics.TraceRecord

import net.RequestMethod

import org.json.JSONArray

import processing.GlSurfaceProcessor

/** Runs one of several single-target actions, chosen by [opcode]. */
class TaskRunnable(val target: Any?, val opcode: Int) : Runnable {
    override fun run() {
        // Opcodes 0 through 14 have branches. Any other value reaches the else branch.
        when (opcode) {
            0  -> (target as GlSurfaceProcessor).release()
            1  -> { val queue = target as CaptureRequestQueue
                 // capturingRequest is cleared before issueNextRequest, so the queue sees no
                 // capture in progress when it picks the next request.
                 queue.capturingRequest = null; queue.issueNextRequest() }
            2  -> (target as SurfaceRequestHandle).willNotProvide()
            3  -> (target as PendingResult.Resolver).fail(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            4  -> (target as DeferredAction).perform()
            5  -> throw NullPointerException()
            6  -> AdjustInstance.a(target as Context)
            7  -> { val manager = target as AppOpenManager
                 // splashAd is read once for the null check and read again for show. The
                 // full-screen callback is attached before show, so it is in place when the ad
                 // appears.
                 val ad = manager.splashAd
                 if (ad != null) {
                     ad.fullScreenContentCallback = AppOpenFullScreenCallback(manager)
                     manager.splashAd!!.show(manager.currentActivity)
                 } }
            8  -> AppLovinNativeAdImpl.b(target as AppLovinNativeAdImpl)
            // A null appId still formats, because String.format writes "null", giving the path
            // "null/app_indexing_session".
            9  -> { val appId = target as String?
                 val notEmulator = "0"
                 if (!CrashGuard.isCrashing(AppIndexing::class.java)) {
                     try {
                         val bundle = Bundle()
                         val identifiers = com.facebook.internal.b.a_2.a(com.facebook.e_2.a())
                         val extInfo = JSONArray()
                         val model: String? = Build.MODEL
                         // extinfo holds five entries in a fixed order: the model or "", the
                         // identifier value or "", "0", the emulator flag ("1" or "0"), and the
                         // locale as language_country.
                         extInfo.put(model ?: ""); if (identifiers?.a() != null) extInfo.put(identifiers.a()) else extInfo.put("")
                         extInfo.put("0"); extInfo.put(if (DeviceChecks.isEmulator()) "1" else notEmulator)
                         var deviceLocale: Locale? = null
                         // A failure reading the configured locale is swallowed, and
                         // Locale.getDefault() is used instead. For example, English in the United
                         // States yields "en_US".
                         try {
                             deviceLocale = com.facebook.e_2.a().resources.configuration.locale
                         } catch (e: Exception) {}
                         val locale = deviceLocale ?: Locale.getDefault()
                         extInfo.put(locale.language + "_" + locale.country)
                         val extInfoJson = extInfo.toString(); bundle.putString("device_session_id", AppIndexing.obtainDeviceSessionId())
                         bundle.putString("extinfo", extInfoJson)
                         val graphPath = String.format(Locale.US, "%s/app_indexing_session", appId)
                         val request = com.facebook.f_2(null, graphPath, bundle, RequestMethod.POST, null, 32)
                         val response = request.c().b_4
                         // Indexing is enabled only when a response exists and its
                         // is_app_indexing_enabled is true; a missing key counts as false. When
                         // disabled, deviceSessionId is cleared. When enabled, screenIndexer is
                         // scheduled if present. checkingSession is reset only when nothing threw.
                         AppIndexing.indexingEnabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                         if (!AppIndexing.indexingEnabled.get()) AppIndexing.deviceSessionId = null else {
                             val indexer = AppIndexing.screenIndexer; indexer?.schedule()
                         }
                         AppIndexing.checkingSession = false
                     } catch (th: Throwable) { CrashGuard.handle(AppIndexing::class.java, th) }
                 } }
            10 -> { val trace = target as AppStartTrace
                 // The "_as" record spans a() to n. "_astui" always spans a() to l. When m is set,
                 // "_astfd" covers l to m and "_asti" covers m to n. For example, a()=0, l=300,
                 // m=450 and n=900 microseconds give 900, 300, 150 and 450. The list capacity of 3
                 // matches the most sub-traces possible.
                 val traceBuilder = TraceRecord.newBuilder(); traceBuilder.setName("_as"); traceBuilder.setStartMicros(trace.a().micros)
                 traceBuilder.setDurationMicros(trace.a().microsUntil(trace.n))
                 val subtraces = ArrayList<TraceRecord>(3)
                 val uiBuilder = TraceRecord.newBuilder(); uiBuilder.setName("_astui"); uiBuilder.setStartMicros(trace.a().micros)
                 uiBuilder.setDurationMicros(trace.a().microsUntil(trace.l))
                 subtraces.add(uiBuilder.build() as TraceRecord)
                 if (trace.m != null) {
                     val firstDrawBuilder = TraceRecord.newBuilder(); firstDrawBuilder.setName("_astfd"); firstDrawBuilder.setStartMicros(trace.l.micros)
                     firstDrawBuilder.setDurationMicros(trace.l.microsUntil(trace.m))
                     subtraces.add(firstDrawBuilder.build() as TraceRecord)
                     val initBuilder = TraceRecord.newBuilder(); initBuilder.setName("_asti"); initBuilder.setStartMicros(trace.m.micros)
                     initBuilder.setDurationMicros(trace.m.microsUntil(trace.n))
                     subtraces.add(initBuilder.build() as TraceRecord)
                 }
                 // After the sub-traces and perf sessions are added, the record goes to trace.c.c
                 // with FOREGROUND_BACKGROUND, the same call ActionRunnable opcode 21 makes.
                 traceBuilder.addAllSubtraces(subtraces); traceBuilder.addPerfSessions(trace.t.c())
                 trace.c.c(traceBuilder.build() as TraceRecord, AppState.FOREGROUND_BACKGROUND) }
            // Opcodes 11 through 14 pass the target straight to static helpers.
            11 -> UnityAdsImplementation.b(target as IUnityAdsTokenListener)
            12 -> LoadModuleDecoratorTimeout.a(target as LoadOperationState)
            13 -> com.vungle.ads.g_2.b(target as com.vungle.ads.g_2)
            14 -> t_2.b.a(target as t_2)
            else -> b.a.f(target as b)
        }
    }
}
