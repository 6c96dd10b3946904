package app.runtime

import adformat.AdFormat
import android.content.Context
import android.util.Log
import app.dispatch.DispatchTask
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import futures.FutureAdapter
import render.RenderSpec
import rollouts.RolloutsPublisher
import rolloutsapi.RolloutsListener
import runnables.CallbackRunnable

/**
 * Serves three unrelated callbacks; owner, target and extra are cast differently in each, so an
 * instance only works for the role it was built for.
 */
class MultiListener(
    owner: Any,
    target: Any,
    extra: Any,
) : FutureAdapter.Resolver,
    OnPaidEventListener,
    OnSuccessListener<Any?> {

    val owner: Any = owner
    val target: Any = target
    val extra: Any = extra

    override fun resolve(completer: FutureAdapter.Completer): String {
        val manager = owner as AdManager
        val listener = target as RenderSpec
        val adError = extra as RenderOption
        // MemoryInfoRunnable(0) returns at once when run, so only the task does work.
        val task = DispatchTask(manager, listener, adError, completer, 2)
        val runnable = MemoryInfoRunnable(0)
        manager.enqueue(task, runnable)
        return "Init GlRenderer"
    }

    override fun onPaidEvent(adValue: AdValue) {
        val context = owner as Context
        val adUnitId = target as String
        val nativeAd = extra as NativeAd
        // valueMicros is in millionths of the currency unit: 1500 means 0.0015.
        Log.d("ElrinoAdmob", "OnPaidEvent getInterstitalAds:${adValue.valueMicros}")
        ads.AdEventLogger.logPaid(context, adValue, adUnitId, nativeAd.responseInfo, AdFormat.NATIVE)
    }

    override fun onSuccess(task: Any?) {
        val state = owner as RolloutsPublisher
        val result = target as Task<*>
        val listener = extra as RolloutsListener
        val remoteConfig = task as com.google.firebase.remoteconfig.internal.b?

        try {
            // A null result publishes nothing; a FirebaseRemoteConfigException is logged and not
            // rethrown.
            val container = result.result as com.google.firebase.remoteconfig.internal.b?
            if (container != null) {
                val snapshot = state.stateFactory.create(container)
                // The snapshot reaches the listener on the publisher's executor, not on the thread
                // running onSuccess.
                state.executor.execute(CallbackRunnable(17, listener, snapshot))
            }
        } catch (e: FirebaseRemoteConfigException) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                e
            )
        }
    }
}
