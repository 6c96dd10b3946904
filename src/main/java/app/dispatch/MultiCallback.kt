package app.dispatch

import ads.InitCallback
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import capture.RepeatingRequestWaiter
import com.applovin.impl.tl_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.cyrilix.control.dialog.rate_smile.FeedbackActivity
import compat.PermissionRationale
import futures.FutureAdapter
import mapping.ResultMapper
import outcome.ResultSource
import scheduling.WorkRestorer
import screens.StorageAccessScreen
import storage.StoragePermissionHelper
import store.EventStore
import sync.GuardedWork

/** A single callback object; [kind] selects which behaviour each callback method runs. */
class MultiCallback(val target: Any, val kind: Int) :
    FutureAdapter.Resolver,
    ResultMapper,
    AppLovinSdk.SdkInitializationListener,
    GuardedWork,
    com.applovin.impl.sdk.c_2.b,
    ResultSource.Listener,
    EventStore.CursorFunction,
    OnSuccessListener<Any?>
{
    override fun a(update: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2, update)
    }

    /**
     * Kinds 2 and any unlisted kind return null; only kind 6 yields a mapped value.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        2 -> {
            (target as androidx.camera.view.a_2).a(PreviewView.StreamState.STREAMING)
            null
        }
        6 -> com.applovin.impl.sdk.ad.b.C(target as ResultMapper, input as tl_2)
        else -> {
            // Groups the metadata rows of the cursor by their context id.
            val map = target as MutableMap<Long, MutableSet<EventStore.Metadata>>
            val cursor = input as Cursor
            // The cursor is read from its current position to the end and is neither rewound nor
            // closed here.
            while (cursor.moveToNext()) {
                val contextId = cursor.getLong(0)
                // A set is created the first time a context id appears, so rows sharing an id end
                // up in one set.
                map.getOrPut(contextId, { HashSet() }).add(
                    EventStore.Metadata(cursor.getString(1), cursor.getString(2))
                )
            }
            null
        }
    }

    /**
     * The returned string is only a label for the pending future; the completer is handed off and
     * completed elsewhere.
     */
    override fun attach(completer: FutureAdapter.Completer): Any = when (kind) {
        0 -> {
            val controller = target as CameraController
            // The session config update runs on the controller's executor, not on the caller's
            // thread.
            controller.executor.execute(CameraTask(0, controller, completer))
            "updateSessionConfigAsync"
        }
        1 -> {
            val waiter = target as RepeatingRequestWaiter
            waiter.completer = completer
            "WaitForRepeatingRequestStart[$waiter]"
        }
        else -> {
            (target as androidx.camera.view.e_2).k.set(completer)
            "textureViewImpl_waitForNextFrame"
        }
    }

    override fun execute(): Any? {
        val restorer = target as WorkRestorer
        // Every active context is scheduled again, each with the value 1.
        for (context in restorer.store.activeContexts()) {
            restorer.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val callback = target as InitCallback
        Log.d("AppLovin", "initAppLovinSuccess")
        callback.onInitialized()
    }

    override fun onSuccess(result: Any?) {
        // Kind 10 is the FirebaseMessaging path; every other kind forwards an AppSetIdInfo result.
        if (kind != 10) {
            com.vungle.ads.internal.platform.a_2.a(
                target as com.vungle.ads.internal.platform.a_2,
                result as AppSetIdInfo
            )
            return
        }
        val messaging = target as FirebaseMessaging
        val subscriber = result as com.google.firebase.messaging.b0_2
        // Nothing runs unless messaging.g.b() is true and subscriber.h.a() is non-null.
        if (!messaging.g.b() || subscriber.h.a() == null) {
            return
        }
        // The g flag is read under the subscriber's own monitor; when it is set, e(0L) is not
        // called.
        synchronized(subscriber) {
            if (subscriber.g) return
        }
        subscriber.e(0L)
    }

    override fun handleResult(result: Any?) {
        // Kind 5 handles a storage permission result; every other kind handles picked media URIs.
        if (kind != 5) {
            val activity = target as FeedbackActivity
            val list = result as List<Uri>
            if (!list.isEmpty()) {
                val media = list.map { it.toString() }.toMutableList()
                // Visibility 8 is View.GONE, so the media list is shown before items are added.
                if (activity.binding.rvMedia.visibility == 8) {
                    activity.D(true)
                }
                val imageAdapter = activity.imageAdapter
                val items = imageAdapter.items
                // New media go before the last item, which stays at the end. With 3 items and 2
                // URIs, inserts land at index 2 and the old last item moves to index 4.
                val start = items.size - 1
                items.addAll(items.size - 1, media)
                imageAdapter.notifyItemRangeInserted(start, media.size)
                val recycler: RecyclerView = activity.binding.rvMedia
                val adapter = recycler.adapter
                // Passes the last adapter position, or 0 when no adapter is attached.
                recycler.d0(if (adapter != null) adapter.itemCount - 1 else 0)
            } else {
                // On an empty pick, true is passed only when items other than the single trailing
                // one exist.
                activity.D(activity.imageAdapter.items.size != 1)
            }
            return
        }
        val screen = target as StorageAccessScreen
        val grants = result as Map<String, Boolean>
        val helper = screen.permissionHelper
        // Remembers whether storage access was granted or, failing that, whether a rationale applies.
        if (grants.values.any { it }) {
            val editor = helper.preferences.prefs.edit()
            editor.putBoolean("KEY_REQUEST_STORAGE", true)
            editor.apply()
        } else {
            for (permission in StoragePermissionHelper.storagePermissions()) {
                if (PermissionRationale.shouldShow(helper.activity, permission)) {
                    val editor = helper.preferences.prefs.edit()
                    editor.putBoolean("KEY_REQUEST_STORAGE", false)
                    editor.apply()
                    break
                }
            }
        }
        // An empty grants map counts as denied.
        if (grants.values.any { it }) {
            screen.onStorageGranted()
        } else {
            screen.onStorageDenied()
        }
    }
}
