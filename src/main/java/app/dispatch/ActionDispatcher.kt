/*
 * Routes callbacks to behaviour picked by kind: as an activity-result callback it handles results
 * for two screens, and as a Task continuation it copies a task's outcome into the
 * TaskCompletionSource held in target. Every branch casts target without checking, so target's
 * runtime type must match the path used or a ClassCastException follows. onActivityResult does
 * nothing for kinds other than 4 and 5.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraControl.OperationCanceledException

import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource


import java.util.Collections

import org.json.JSONArray


class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any?>, Continuation<Any?, Any?> {

    override fun onActivityResult(o: Any?) {
        when (kind) {
            4 -> {
                val activity = target as VslEditFittingsActivity
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK, so cancelled results, and results without a
                // path_image_origin extra, change nothing.
                if (result.resultCode == -1) {
                    val stringExtra = result.data?.getStringExtra("path_image_origin")
                    if (stringExtra != null) {
                        activity.viewModel.updateClothPath(stringExtra)
                        // After the cloth path is updated, the current style is passed back to
                        // changeFittingStyle with true; if no style is set, only the path changes.
                        val selectedItem = activity.viewModel.style
                        if (selectedItem != null) {
                            activity.viewModel.changeFittingStyle(activity, selectedItem, true)
                        }
                    }
                }
            }
            5 -> {
                val activity = target as SaveSuccessfullyActivity
                // Kind 5 ignores the result and its code entirely: it always opens HomeActivity
                // and finishes this screen.
                HomeActivity.start(activity, true)
                activity.finish()
            }
        }
    }

    /**
     * Only begins the transaction on the database in target and returns null; ending it is left to
     * the caller.
     */
    fun openTransaction(): Any? {
        (target as SQLiteDatabase).beginTransaction()
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = target as TaskCompletionSource<Any?>
        // The trySet calls leave an already completed source as it is instead of throwing, and a
        // failed task with no exception, such as a cancelled one, leaves the source untouched.
        if (task.isSuccessful) {
            taskCompletionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            taskCompletionSource.trySetException(task.exception!!)
        }
        return null
    }
}
