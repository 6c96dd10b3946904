package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.webkit.WebView

import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.camera.core.impl.g_2

import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl_2
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface

import fittingedit.FittingEditState

import java.util.Collections

import org.json.JSONArray

import app.dispatch.a2_2
import app.dispatch.o0_2
import app.dispatch.o2_2
import app.dispatch.q2_2

class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : z0.b.c_2<Any?>, i.b<Any?>, t.a_2<Any?, Any?>, tg.a_2.a_3<Any?>, Continuation<Any?, Any?>, u3.h_2.b {

    override fun a(o: Any?) {
        when (kind) {
            4 -> {
                val activity = target as VslEditFittingsActivity
                val result = o as i.a_2
                // -1 is RESULT_OK. The selected item is re-applied only when an image path came
                // back and an item is selected.
                if (result.b == -1) {
                    val stringExtra = result.c?.getStringExtra("path_image_origin")
                    if (stringExtra != null) {
                        activity.getViewModel().setOriginImagePath(stringExtra)
                        val selectedItem = (activity.getViewModel().stateHolder.state.value as FittingEditState).selectedItem
                        if (selectedItem != null) {
                            activity.getViewModel().applyItem(activity, selectedItem, true)
                        }
                    }
                }
            }
            5 -> {
                val activity = target as SaveSuccessfullyActivity
                // Finishing after starting home keeps this screen out of the back stack.
                HomeActivity.start(activity, true)
                activity.finish()
            }
            else -> {
                (target as CropImageActivity).C(o as Uri?)
            }
        }
    }

    override fun apply(it: Any?): Any? {
        return when (kind) {
            6 -> com.applovin.impl.sdk.ad.b.L(target as com.applovin.impl.sdk.ad.b, it as tl_2)
            else -> AppLovinNativeAdImpl.a(target as AppLovinNativeAdImpl, it as JSONArray)
        }
    }

    /**
     * beginTransaction must be matched by endTransaction on the same thread, and that call is not
     * made here.
     */
    fun openTransaction(): Any? {
        (target as SQLiteDatabase).beginTransaction()
        return null
    }

    override fun c(completer: z0.b.a_2<Any?>): Any? {
        val pipeline = target as o0_2.a_2
        val focusControl = pipeline.a.h
        // When the control is inactive, the completer fails at once. The flag is still set and the
        // tag is still returned below.
        if (!focusControl.d) {
            completer.b(OperationCanceledException("Camera is not active."))
        } else {
            val captureBuilder = g_2.a_2()
            captureBuilder.c = focusControl.e
            captureBuilder.f = true
            val optionsBuilder = w.a_2.a_3()
            // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START.
            optionsBuilder.d(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 1)
            captureBuilder.c(optionsBuilder.c())
            captureBuilder.b(a2_2(completer))
            focusControl.a.p(Collections.singletonList(captureBuilder.d()))
        }
        // The flag is set in both branches, whether or not the capture was submitted.
        pipeline.b_4.b = true
        return "AePreCapture"
    }

    fun forwardResult(result: o2_2) {
        q2_2.w(target as q2_2, result)
    }

    override fun execute(): Any? {
        return (target as sg.d_2).B()
    }

    override fun onPostMessage(
        view: WebView,
        message: u3.d_2,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: u3.a_2,
    ) {
        (target as WebViewBridgeInterface).onHandleInvocation(view, message, sourceOrigin, isMainFrame, replyProxy)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            // The trySet calls return false instead of throwing when the source has already
            // completed. A cancelled task leaves the source untouched.
            taskCompletionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            taskCompletionSource.trySetException(task.exception!!)
        }
        return null
    }
}
