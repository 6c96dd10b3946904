/*
 * Adapts one stored target to many callback interfaces, so a single instance can serve camera,
 * image cropping, ad, event-store, Crashlytics, WebView and Remote Config code. Each override
 * casts target to the type its own callback needs, then forwards to it or acts on it. A target of
 * the wrong type therefore fails with ClassCastException only when that callback fires. Of all the
 * overrides, only apply reads kind. The then override handles a finished Remote Config activation
 * task and reports success as a Boolean.
 */
package app.dispatch

import android.database.Cursor
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import characteristics.CharacteristicsProvider
import com.elrino.fitting.ui.view.tabtrip.SmartTabLayout
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl_2
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import compat.CharacteristicsCompat
import crashlytics.CrashlyticsLogger
import crashlytics.NativeComponent
import crashlytics.NativeComponentController
import deferred.Deferred
import deferred.Provider
import eventstore.EventStore
import futures.CallbackFuture
import listener.ValueListener
import metrics.DroppedEvent
import org.json.JSONArray
import org.json.JSONException
import remoteconfig.RemoteConfig
import result.ResultCallback
import util.ValueFunction
import webkit.MessageReply
import webkit.WebMessage
import webkit.WebViewMessaging

class MultiCallback2(
    target: Any?,
    kind: Int
) : CallbackFuture.Resolver, CharacteristicsProvider, SmartTabLayout.d_2, ValueFunction, ResultCallback,
    EventStore.Function, ValueListener, Deferred.Handler, Continuation<Any?, Any>,
    WebViewMessaging.MessageListener {
    /**
     * Picks the branch in apply: 3 and 4 delegate, and every other value, including 0 or
     * negatives, takes the cursor branch.
     */
    val kind: Int = kind
    /**
     * Held untyped; each override casts it to the single type that override expects.
     */
    val target: Any? = target


    override fun onResult(result: Any?) {
        val target = this.target as CropImageActivity
        val granted = result as Boolean
        // A true result passes target's m and a false one passes null; a result that is not a
        // Boolean throws ClassCastException.
        target.C(if (granted) target.m else null)
    }

    override fun apply(input: Any?): Any? {
        val target = this.target
        when (this.kind) {
            3 -> return com.applovin.impl.sdk.ad.b.y(
                target as com.applovin.impl.sdk.ad.b,
                input as JSONArray
            )
            4 -> return AppLovinNativeAdImpl.d(
                target as ValueFunction,
                input as tl_2
            )
            else -> {
                val target = target as EventStore
                val cursor = input as Cursor
                // Each row holds a dropped-event count and its log source
                while (cursor.moveToNext()) {
                    target.recordDroppedEvent(
                        cursor.getInt(0),
                        DroppedEvent.Reason.MESSAGE_TOO_OLD,
                        cursor.getString(1)
                    )
                }
                return null
            }
        }
    }

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CharacteristicsCompat).get(key)
    }

    /**
     * The completer is not set here but handed to the torch enable call along with true; the
     * returned string is the same whatever the outcome.
     */
    override fun completeWith(completer: CallbackFuture.Completer): Any {
        val str = "TorchOn"
        val f = target as CameraControl.TorchCall
        f.control.torch.enable(completer, true)
        return str
    }

    override fun onCrashlyticsAvailable(provider: Provider) {
        val controller = target as NativeComponentController
        CrashlyticsLogger.DEFAULT.log("Crashlytics native component now available.", null)
        val component = provider.get() as NativeComponent
        // Logs availability first, then stores the provider's component into the controller's
        // component holder.
        controller.component.set(component)
    }

    override fun onPostMessage(view: WebView, message: WebMessage, uri: Uri, isMainFrame: Boolean, reply: MessageReply) {
        (target as WebViewBridgeInterface).onHandleCallback(
            view,
            message,
            uri,
            isMainFrame,
            reply
        )
    }

    /**
     * A failed task returns false without touching any state. Any successful task returns true,
     * even when the activated result is null or the experiment or rollout updates fail, since
     * those errors are only logged.
     */
    override fun then(task: Task<Any?>): Any {
        val config = target as RemoteConfig
        val z: Boolean
        if (task.isSuccessful) {
            val cache = config.activatedCache
            // Each lock is taken on its own object and released before the next is taken. First
            // the cache's pending task is replaced by a completed null task, then the storage file
            // is deleted.
            synchronized(cache) {
                cache.cachedTask = Tasks.forResult(null)
            }
            val storage = cache.storage
            synchronized(storage) {
                storage.context.deleteFile(storage.fileName)
            }
            val result = task.result as com.google.firebase.remoteconfig.internal.b?
            if (result != null) {
                val experiments = result.d
                val abTesting = config.abTesting
                if (abTesting != null) {
                    try {
                        // Skipped entirely when abTesting is null; parse and ABT failures are
                        // logged at different levels and do not stop the rollout publishing below.
                        abTesting.replaceAllExperiments(RemoteConfig.toExperiments(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val publisher = config.rolloutsPublisher
                try {
                    // One state is built from the result and sent to each subscriber as a separate
                    // task on the publisher's executor; a factory failure skips all subscribers.
                    val state = publisher.stateFactory.create(result)
                    for (subscriber in publisher.subscribers) {
                        publisher.executor.execute(TaskRunnable(23, subscriber, state))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e
                    )
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            z = true
        } else {
            z = false
        }
        return z
    }
}
