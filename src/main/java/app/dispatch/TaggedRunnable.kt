/*
 * TaggedRunnable turns a one-argument call into a Runnable. run() picks a branch by kind, casts
 * target to the type that branch expects, and acts on it. The actions include camera session
 * teardown, cancelling a future, stepping an animation and posting its invalidation to the main
 * thread, and attaching click listeners to an activity's views. Other branches set up messaging
 * notification delegation and lazily initialize a performance metric transport. Kind 12 has no
 * branch of its own, so it falls into the last branch along with every value above 22 or below 0.
 * As in the paired two-argument runnable, some branches check CrashGuard first and report what
 * they throw to it.
 */
package app.dispatch

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import animation.AnimatedDrawable
import app.runtime.CloseableWorker
import async.PendingFuture
import build.PerfBuildFlags
import camera.CameraLog
import com.applovin.impl.gu
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.`i_2$a`
import com.vungle.ads.internal.`b$a`
import com.vungle.ads.`t_2$b`
import config.ConfigResolver
import config.LogSourceNames
import eventlog.EventRunner
import functions.Action0
import crash.CrashGuard
import perf.LogTransport
import perf.MetricTransport
import perf.TraceRateLimiter
import perfutil.RateSpec
import privacy.SensitiveViews
import proto.AndroidInfo
import proto.AppInfo
import storage.TrackerCallback
import tasks.TaggedTask
import textfield.ClearIconController
import textfield.DropdownIconController
import tracking.AppStateTracker
import ui.ViewLocator
import viewtracking.ActivityViewWatcher
import viewtracking.ClickListenerAttacher
import viewtracking.ViewScanner
import widget.PanelView
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Runnable that runs one of several actions on [target], chosen by [kind].
 */
class TaggedRunnable(

    val target: Any?,

    val kind: Int

) : Runnable {

    override fun run() {

        when (kind) {

            0 -> {

                val processingCaptureSession = target as ProcessingCaptureSession

                // The debug line is written before the processor call, so it appears even if
                // deInitSession throws.
                CameraLog.debug("ProcessingCaptureSession", "== deInitSession (id=" + processingCaptureSession.sessionId + ")")

                processingCaptureSession.processor.deInitSession()

                return

            }

            1 -> {

                (target as PendingFuture).cancel(true)

                return

            }

            2 -> {

                val worker = target as CloseableWorker

                // closed is set before process() runs, so this pass already sees the worker as
                // closed.
                worker.closed = true

                worker.process()

                return

            }

            3 -> {

                val seekCancelLambda = target as kotlin.jvm.internal.b0_2

                // Field b may hold no callback; then nothing is invoked.
                val callback = seekCancelLambda.b as Action0?

                callback?.invoke()

                return

            }

            4 -> {

                com.applovin.impl.adview.x_2.i(target)

                throw NullPointerException()

            }

            5 -> {

                target as TrackerCallback

                throw NullPointerException()

            }

            6 -> {

                val drawable = target as AnimatedDrawable

                val renderLock = drawable.renderLock

                val layer = drawable.compositionLayer

                // If no composition layer is set, the branch does nothing and the lock is never
                // touched.
                if (layer != null) {

                    try {

                        // acquire can block; if it is interrupted, the exception is swallowed and
                        // the progress update is skipped.
                        renderLock.acquire()

                        layer.setProgress(drawable.animator.animatedValue())

                        // The invalidation is posted to the main thread only when both the
                        // class-wide flag and this drawable's asyncUpdates are true.
                        if (AnimatedDrawable.invalidateOnMainThread && drawable.asyncUpdates) {

                            // The main-thread handler and its TaggedTask with tag 8 are created on
                            // first use and then reused, so every later frame posts the same task
                            // object.
                            if (drawable.mainHandler == null) {

                                drawable.mainHandler = Handler(Looper.getMainLooper())

                                drawable.invalidateTask = TaggedTask(drawable, 8)

                            }

                            drawable.mainHandler!!.post(drawable.invalidateTask)

                        }

                    } catch (e1: InterruptedException) {

                    } finally {

                        renderLock.release()

                    }

                }

                return

            }

            7 -> {

                (target as View).run {

                    // GONE also removes the view from layout, and clearAnimation stops any
                    // animation still running on it.
                    visibility = View.GONE

                    clearAnimation()

                }

                return

            }

            8 -> {

                com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2)

                return

            }

            9 -> {

                val reason = target as com.facebook.appevents.p_2

                // If j_2 is already marked as crashing, j_2.d is not called for this reason.
                if (!CrashGuard.isCrashing(com.facebook.appevents.j_2::class.java)) {

                    try {

                        com.facebook.appevents.j_2.d(reason)

                    } catch (e1: Throwable) {

                        CrashGuard.handle(com.facebook.appevents.j_2::class.java, e1)

                    }

                }

                return

            }

            10 -> {

                (target as EventRunner).run {

                    if (!CrashGuard.isCrashing(EventRunner::class.java)) {

                        try {

                            execute()

                        } catch (e1: Throwable) {

                            CrashGuard.handle(EventRunner::class.java, e1)

                        }

                    }

                }

                return

            }

            11 -> {

                val watcher = target as ActivityViewWatcher

                if (!CrashGuard.isCrashing(ActivityViewWatcher::class.java)) {

                    try {

                        val activityRef = watcher.activityRef

                        try {

                            // The weak reference is read twice, once for the root and once for the
                            // activity; if the activity has been collected, either value is null
                            // and nothing is attached.
                            val root = ViewLocator.rootViewOf(activityRef.get() as Activity?)

                            val activity = activityRef.get() as Activity?

                            if (root != null && activity != null) {

                                for (child in ViewScanner.clickableChildren(root) as ArrayList<View>) {

                                    // Sensitive views are skipped before their text is read, so
                                    // their text is never read.
                                    if (SensitiveViews.isSensitive(child)) {

                                        continue

                                    }

                                    // Only views with a non-empty text of at most 300 characters get a listener.
                                    val text = ViewScanner.textOf(child)

                                    if (text.length > 0 && text.length <= 300) {

                                        // Each listener gets the root view and the activity's
                                        // local class name.
                                        ClickListenerAttacher.attach(child, root, activity.localClassName)

                                    }

                                }

                            }

                        } catch (e1: Exception) {

                        }

                    } catch (e1: Throwable) {

                        CrashGuard.handle(ActivityViewWatcher::class.java, e1)

                    }

                }

                return

            }

            13 -> {

                (target as ClearIconController).animateIcon(true)

                return

            }

            14 -> {

                (target as DropdownIconController).run {

                    // The popup state is read once and used for both the icon and the stored flag,
                    // so the two always agree after this runs.
                    val isPopupShowing = autoCompleteView.isPopupShowing

                    updateIcon(isPopupShowing)

                    popupShowing = isPopupShowing

                }

                return

            }

            15 -> {

                val context = (target as FirebaseMessaging).context

                val applicationContext = context.applicationContext

                // Nothing happens once proxy_notification_initialized is true. The preference is
                // read from the application context when there is one, else from the given
                // context.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)
                ) {

                    // Delegation defaults to true and changes only if the manifest meta-data has
                    // an explicit firebase_messaging_notification_delegation_enabled entry; a
                    // missing package leaves the default in place.
                    var delegationEnabled = true

                    try {

                        val appContext = context.applicationContext

                        val packageManager: PackageManager? = appContext.packageManager

                        if (packageManager != null) {

                            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                appContext.packageName,
                                PackageManager.GET_META_DATA
                            )

                            if (applicationInfo != null) {

                                val metaData = applicationInfo.metaData

                                if (metaData != null
                                    && metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {

                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")

                                }

                            }

                        }

                    } catch (e: PackageManager.NameNotFoundException) {

                    }

                    // Below Android Q the result is an already-finished task. From Q on, gu runs
                    // at once on this thread with a fresh completion source.
                    if (!PlatformVersion.isAtLeastQ()) {

                        Tasks.forResult<Void>(null)

                    } else {

                        val source = TaskCompletionSource<Void>()

                        gu(context, delegationEnabled, source).run()

                        source.task

                    }

                }

                return

            }

            16 -> {

                (target as com.google.firebase.messaging.i0_2.a_2).run {

                    Log.w(

                        "FirebaseMessaging",

                        "Service took too long to process intent: " + a.action + " finishing."

                    )

                    // b is completed only after the warning is logged, which names the intent's
                    // action.
                    b.trySetResult(null)

                }

                return

            }

            17 -> {

                (target as MetricTransport).run {

                    // ensureAlive is called before app's context is read, and again before its
                    // options are read.
                    app.ensureAlive()

                    appContext = app.context

                    packageName = appContext.packageName

                    configResolver = ConfigResolver.getInstance()

                    rateLimiter = TraceRateLimiter(appContext, RateSpec(100L, 1L, TimeUnit.MINUTES))

                    appStateTracker = AppStateTracker.getInstance()

                    val provider = transportFactoryProvider

                    val resolver = configResolver

                    // The LogSourceNames singleton is created under a lock on its class, so
                    // concurrent callers share one instance.
                    val logSourceNames = synchronized(LogSourceNames::class.java) {

                        if (LogSourceNames.instance == null) {

                            LogSourceNames.instance = LogSourceNames()

                        }

                        LogSourceNames.instance

                    }

                    val logSource: String

                    // If the build flag is set, FIREPERF is used. Otherwise the remote
                    // fpr_log_source id, which defaults to -1, is looked up in namesById. A
                    // non-null name found there is cached in deviceCache and used. Any other case
                    // uses the cached log source if it is available, else FIREPERF. For example,
                    // with -1 returned and no key -1, the cached name wins.
                    if (PerfBuildFlags.enforceDefaultLogSource) {

                        logSource = "FIREPERF"

                    } else {

                        val longValue: Long = resolver.remoteConfigManager.getRemoteConfigValueOrDefault("fpr_log_source", -1L)

                        val namesById = LogSourceNames.namesById

                        if (namesById.containsKey(longValue)) {

                            val name = namesById[longValue]

                            if (name != null) {

                                resolver.deviceCache.setValue("com.google.firebase.perf.LogSourceName", name)

                                logSource = name

                            } else {

                                val cached = resolver.cachedLogSource(logSourceNames)

                                logSource = if (cached.isAvailable()) cached.get() else "FIREPERF"

                            }

                        } else {

                            val cached = resolver.cachedLogSource(logSourceNames)

                            logSource = if (cached.isAvailable()) cached.get() else "FIREPERF"

                        }

                    }

                    logTransport = LogTransport(provider, logSource)

                    val tracker = appStateTracker

                    // The tracker holds MetricTransport.instance through a WeakReference, and the
                    // clients list is locked while the entry is added.
                    val reference = WeakReference(MetricTransport.instance)

                    synchronized(tracker.clients) {

                        tracker.clients.add(reference)

                    }

                    val appInfoBuilder = AppInfo.newBuilder()

                    this.appInfoBuilder = appInfoBuilder

                    app.ensureAlive()

                    appInfoBuilder.setAppId(app.options.applicationId)

                    val androidInfoBuilder = AndroidInfo.newBuilder()

                    androidInfoBuilder.setPackageName(packageName)

                    androidInfoBuilder.applyDefaults()

                    val context = appContext

                    // The version name is empty when the package isn't found or has no version
                    // name.
                    androidInfoBuilder.setVersionName(

                        try {

                            context

                                .packageManager

                                .getPackageInfo(context.packageName, 0)

                                .versionName ?: ""

                        } catch (e: PackageManager.NameNotFoundException) {

                            ""

                        }

                    )

                    appInfoBuilder.setAndroidInfo(androidInfoBuilder)

                    // initialized is set only after AppInfo and its AndroidInfo are fully built.
                    initialized.set(true)

                    // The queue is drained next, and each pending event goes to the executor as a
                    // BoundTaskRunnable of kind 13 bound to this transport.
                    while (!pendingEvents.isEmpty()) {

                        // poll may still return null if another thread empties the queue after the
                        // isEmpty check, so a null result is skipped.
                        pendingEvents.poll()?.let {

                            executor.execute(BoundTaskRunnable(13, this, it))

                        }

                    }

                }

                return

            }

            18 -> {

                (target as PanelView).refresh()

                return

            }

            19 -> {

                // Kinds 19 to 22 and the last branch pass the target to a static method on its own
                // or a nested class.
                BiddingBaseManager.a(target as BiddingBaseManager)

                return

            }

            20 -> {

                LoadOperationState.a(target as LoadOperationState)

                return

            }

            21 -> {

                `i_2$a`.e(target as com.vungle.ads.i_2)

                return

            }

            22 -> {

                `t_2$b`.e(target as com.vungle.ads.t_2)

                return

            }

            else -> {

                // Kind 12, any kind above 22 and any negative kind all land here, so the target
                // must be a com.vungle.ads.internal.b or the cast throws.
                `b$a`.a(target as com.vungle.ads.internal.b)

                return

            }

        }

    }

}
