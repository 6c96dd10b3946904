/*
 * Runs one of several small jobs on a single untyped target, chosen by kind. The jobs cover
 * updating a session config, cancelling a surface future, releasing a processor node and finishing
 * fragment transitions. Others step a lifecycle through pause and stop, start background work on a
 * short-lived thread, record a start-up trace, or call a static helper. Each instance holds only
 * its two constructor values. RunnableDispatcher posts kind 5 after a delay to start the
 * background work.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import background.ContextRunnable
import camera.SurfaceRequest
import com.google.firebase.perf.metrics.AppStartTrace
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.vungle.ads.internal.`b$a`
import perf.TimePoint
import perfproto.MetricProto
import processing.ProcessorNode
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runnable that runs one of several small tasks on [target], selected by [kind].
 */
class DeferredRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Kinds 7 and 11, and any kind outside the listed numbers, fall through to the last
        // branch.
        when (kind) {
            0 -> {
                val store = target as SessionConfigStore
                store.updateSessionConfig()
            }
            1 -> {
                val wrapped = target as SurfaceRequest
                // Passing true lets the cancel interrupt a thread that is running the future's
                // work.
                wrapped.surfaceFuture.cancel(true)
            }
            2 -> {
                val generator = target as ProcessorNode
                generator.release()
            }
            3 -> {
                val fm = target as androidx.fragment.app.f_2.g_2
                // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is
                // enabled for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                for (op in fm.c) {
                    op.a.c(fm)
                }
            }
            4 -> {
                val provider = target as androidx.lifecycle.k0_2
                // ON_PAUSE goes out only when c is zero, which also sets d. ON_STOP then needs b
                // to be zero and d to be set, so stop is never sent before pause has been
                // recorded. With c = 0 and b = 0, both events are sent in one run and f becomes
                // true.
                if (provider.c == 0) {
                    provider.d = true
                    provider.h.f(Lifecycle.Event.ON_PAUSE)
                }
                if (provider.b == 0 && provider.d) {
                    provider.h.f(Lifecycle.Event.ON_STOP)
                    provider.f = true
                }
            }
            5 -> {
                val appContext = target as Context
                // The pool has core size 0, at most one thread and a 0 ms keep-alive. The work
                // therefore runs on one new thread that ends once the queue is empty.
                ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue<Runnable>(),
                ).execute(ContextRunnable(appContext, 5))
            }
            6 -> {
                // The lateinit property observer is read here before it was ever set.
                throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
            }
            8 -> {
                val player = target as com.applovin.exoplayer2.ui.d_2?
                com.applovin.exoplayer2.ui.d_2.u(player)
            }
            9 -> {
                val manager = target as com.applovin.impl.sdk.j_2?
                com.applovin.impl.sdk.j_2.r(manager)
            }
            10 -> {
                val request = target as com.facebook.internal.r_2?
                com.facebook.internal.r_2.g(request)
            }
            12 -> {
                val trace = target as AppStartTrace
                // The null check makes this one-shot: the first run stores a TimePoint in s, and
                // later runs do nothing.
                if (trace.s == null) {
                    trace.s = TimePoint()
                    // The first subtrace starts at the microsecond time of the point returned by
                    // c() and lasts until the TimePoint just stored.
                    val first = MetricProto.newBuilder()
                    first.setName("_experiment_onDrawFoQ")
                    first.setClientStartTimeUs(trace.c().microsTime)
                    first.setDurationUs(trace.c().durationTo(trace.s))
                    val firstTraceMetric = first.build()
                    val logger = trace.g
                    logger.addSubtrace(firstTraceMetric)
                    // The second subtrace is added only when j is set, and it spans from c() to
                    // a().
                    if (trace.j != null) {
                        val second = MetricProto.newBuilder()
                        second.setName("_experiment_procStart_to_classLoad")
                        second.setClientStartTimeUs(trace.c().microsTime)
                        second.setDurationUs(trace.c().durationTo(trace.a()))
                        logger.addSubtrace(second.build())
                    }
                    // The flag attribute is written as the string true or false, taken from x.
                    logger.setFlagAttribute(if (trace.x) "true" else "false")
                    logger.putCounter(trace.v, "onDrawCount")
                    logger.addSession(trace.t.toProto())
                    trace.e(logger)
                }
            }
            13 -> {
                val loader = target as CommonInitAwaitingGetHeaderBiddingToken?
                CommonInitAwaitingGetHeaderBiddingToken.a(loader)
            }
            else -> {
                val load = target as com.vungle.ads.internal.b?
                `b$a`.c(load)
            }
        }
    }
}
