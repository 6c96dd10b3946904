/*
 * Runs one of eleven small tasks, picked by the integer kind, each using the three stored
 * arguments. Every case casts those arguments to the types it expects, so a caller must pair each
 * kind with matching arguments or run() throws ClassCastException. Most cases just pass the
 * arguments on to one static or instance call. Kind 6 is the longest: it refreshes cached settings
 * and gatekeeper values in shared preferences, then may start event logging, and sets a status
 * value at the end. Any kind outside 0–9 falls through to the file case.
 */
package app.dispatch

import analytics.AutoLogger
import analytics.LifecycleTracking
import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import camera2.SessionCompat
import camera2.SessionStateCallbacks
import camerastate.StateObserver
import com.applovin.impl.lg_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.nz
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.facebook.FacebookException
import com.google.firebase.perf.session.gauges.GaugeManager
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.internal.load.`e_2$b`
import java.io.File
import java.util.concurrent.Executor
import metrics.GaugeMetric
import metrics.PerfMetric
import metrics.ProcessState
import ondevice.OnDeviceProcessing
import org.json.JSONException
import org.json.JSONObject
import crash.CrashGuard
import db.sqlite.SqlQuery
import transport.MetricTransport

/** A runnable holding three arguments; [kind] selects the task it runs. */
class DispatchRunnable(
    val kind: Int,
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any
) : Runnable {
    /**
     * Nothing is caught at this level, so a failed cast or an exception from a delegate leaves
     * run() and goes to whoever executes the runnable.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val controller = firstArg as CameraController
                val executor = secondArg as Executor
                val observer = thirdArg as StateObserver
                // The observer is added to the list and its executor stored under it as the key,
                // so the list and the executor map stay in step for every observer registered
                // here.
                val registry = controller.stateObservers
                registry.observers.add(observer)
                registry.executors.put(observer, executor)
            }
            1 -> {
                val forwarder = firstArg as SessionStateCallbacks.Forwarder
                val session = secondArg as CameraCaptureSession
                val surface = thirdArg as Surface
                // The session and surface are handed on through SessionCompat to the callback the
                // forwarder wraps, not to the forwarder itself.
                SessionCompat.onSurfacePrepared(forwarder.callback, session, surface)
            }
            2 -> {
                val query = secondArg as SqlQuery
                query.sql()
                throw NullPointerException()
            }
            3 -> {
                lg_2.f(firstArg as lg_2, secondArg as String, thirdArg as Runnable)
            }
            4 -> {
                MaxAdViewImpl.j(
                    firstArg as MaxAdViewImpl,
                    secondArg as com.applovin.impl.mediation.ads.a_2.a_3,
                    thirdArg as com.applovin.impl.mediation.d_2.b
                )
            }
            5 -> {
                val adService = firstArg as AppLovinAdServiceImpl
                val listener = secondArg as AppLovinAdLoadListener
                // The argument order changes here: the ad from thirdArg goes before the listener
                // from secondArg.
                AppLovinAdServiceImpl.h(adService, thirdArg as AppLovinAd, listener)
            }
            6 -> {
                val context = firstArg as Context
                val settingsKey = secondArg as String
                val applicationId = thirdArg as String
                var appSettings: com.facebook.internal.v_2? = null
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    0
                )
                // This is null when nothing has been cached yet under settingsKey.
                val settingsStr = sharedPreferences.getString(settingsKey, null)
                if (!com.facebook.internal.o0_2.z(settingsStr)) {
                    checkNotNull(settingsStr)
                    // A malformed cached string gives null instead of an exception, so appSettings
                    // stays null and the refresh below still runs.
                    val settingsJSON: JSONObject? = try {
                        JSONObject(settingsStr)
                    } catch (e: JSONException) {
                        null
                    }
                    if (settingsJSON != null) {
                        appSettings = com.facebook.internal.w_2.e(applicationId, settingsJSON)
                    }
                }
                // Whatever was cached, the JSON from w_2.a() is registered for applicationId and
                // written back under the same key, replacing the old string.
                val resultJSON = com.facebook.internal.w_2.a()
                com.facebook.internal.w_2.e(applicationId, resultJSON)
                sharedPreferences.edit().putString(settingsKey, resultJSON.toString()).apply()
                val message = appSettings?.j
                // The static flag g is set before logging, so this warning appears at most once
                // per process, even if later runs see a non-empty message.
                if (!com.facebook.internal.w_2.g && message != null && message.length > 0) {
                    com.facebook.internal.w_2.g = true
                    Log.w(com.facebook.internal.w_2.b, message)
                }
                val gateKeeperResult = com.facebook.internal.u_2.a()
                val sdkContext = com.facebook.e_2.a()
                // For applicationId "123" the key is "com.facebook.internal.APP_GATEKEEPERS.123",
                // one entry per app id.
                val gateKeeperKey = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                sdkContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                    .putString(gateKeeperKey, gateKeeperResult.toString()).apply()
                com.facebook.internal.u_2.d(applicationId, gateKeeperResult)
                val appContext = com.facebook.e_2.a()
                val appId = com.facebook.e_2.b()
                // Everything in this block runs only when o_2.c() returns true; otherwise control
                // goes straight to the status update at the end.
                if (com.facebook.o_2.c()) {
                    if (appContext is Application) {
                        val application = appContext
                        // The SDK must already be initialized; otherwise this throws, skips the
                        // status update below, and leaves run() with the exception.
                        if (!com.facebook.e_2.q.get()) {
                            throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        if (!com.facebook.appevents.c_2.e) {
                            // The executor is created on first use when b() is still null, and
                            // checkNotNull then requires that creation to have worked.
                            if (com.facebook.appevents.m_2.b() == null) {
                                com.facebook.appevents.m_2.a_2.e()
                            }
                            val executor = checkNotNull(com.facebook.appevents.m_2.b())
                            executor.execute(com.facebook.appevents.b())
                        }
                        // Each guarded step is skipped while CrashGuard marks its class as
                        // crashing, and any Throwable goes to CrashGuard.handle, so one failed
                        // step does not stop the later ones.
                        if (!CrashGuard.isCrashing(com.facebook.appevents.y_2::class.java)) {
                            try {
                                if (!com.facebook.appevents.y_2.d.get()) {
                                    com.facebook.appevents.y_2.a.b()
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handle(com.facebook.appevents.y_2::class.java, e)
                            }
                        }
                        if (!CrashGuard.isCrashing(com.facebook.e_2::class.java)) {
                            try {
                                val applicationContext: Context? = application.applicationContext
                                if (applicationContext != null) {
                                    // The task is queued only when the "app_events_killswitch"
                                    // value for the app id is false; false is also the default
                                    // when no value is found.
                                    if (!com.facebook.internal.u_2.b(
                                            "app_events_killswitch",
                                            com.facebook.e_2.b(),
                                            false
                                        )
                                    ) {
                                        com.facebook.e_2.d().execute(nz(applicationContext, appId, 1))
                                    }
                                    // Attribution tracking is queued only when the feature check
                                    // passes, on-device processing is available, and that class is
                                    // not marked as crashing.
                                    if (com.facebook.internal.s_2.b(com.facebook.internal.s_2.b.OnDeviceEventProcessing)
                                        && OnDeviceProcessing.isAvailable()
                                        && !CrashGuard.isCrashing(OnDeviceProcessing::class.java)
                                    ) {
                                        try {
                                            val trackingContext = com.facebook.e_2.a()
                                            com.facebook.e_2.d().execute(
                                                androidx.fragment.app.e_2(
                                                    3,
                                                    trackingContext,
                                                    "com.facebook.sdk.attributionTracking",
                                                    appId
                                                )
                                            )
                                        } catch (e: Throwable) {
                                            CrashGuard.handle(OnDeviceProcessing::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handle(com.facebook.e_2::class.java, e)
                            }
                        }
                        // This call sits outside the guarded blocks, so it runs even if the steps
                        // above failed inside their guards.
                        LifecycleTracking.start(application, appId)
                    } else {
                        // A context that is not an Application gets only this warning and none of
                        // the steps above.
                        Log.w(
                            AutoLogger.TAG,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // The status is SUCCESS only if applicationId is a key in w_2.d, and it is set
                // whether or not logging was started.
                com.facebook.internal.w_2.e.set(
                    if (com.facebook.internal.w_2.d.containsKey(applicationId)) com.facebook.internal.w_2.a_2.SUCCESS
                    else com.facebook.internal.w_2.a_2.ERROR
                )
                com.facebook.internal.w_2.a.j()
            }
            7 -> {
                GaugeManager.d(firstArg as GaugeManager, secondArg as String, thirdArg as ProcessState)
            }
            8 -> {
                val transport = firstArg as MetricTransport
                val gaugeMetric = secondArg as GaugeMetric
                val state = thirdArg as ProcessState
                // The gauge metric goes into a fresh PerfMetric builder, and the builder itself,
                // not a built message, is enqueued with the process state.
                val builder = PerfMetric.newBuilder()
                builder.setGaugeMetric(gaugeMetric)
                transport.enqueue(builder, state)
            }
            9 -> {
                LoadOperationState.b(
                    firstArg as LoadOperationState,
                    secondArg as UnityAds.UnityAdsLoadError,
                    thirdArg as String
                )
            }
            else -> {
                // Every kind other than 0–9 lands here, so an unknown kind runs this three-file
                // call.
                `e_2$b`.b(firstArg as File, secondArg as File, thirdArg as File)
            }
        }
    }
}
