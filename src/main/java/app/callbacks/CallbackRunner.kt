/*
 * Runnable that acts on a target passed as Any, choosing the action by the integer kind fixed at
 * construction; kind 9 shows a long toast on an Activity and kind 11 clears the camera capture
 * button's foreground. Kinds outside 7 to 11 match no branch and do nothing.
 */
package app.callbacks

import android.app.Activity
import android.widget.Toast
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import databinding.CameraBindingBase

class CallbackRunner(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                throw NullPointerException()
            }
            8 -> {
                throw NullPointerException()
            }
            9 -> {
                // The target must be an Activity here, or the cast throws ClassCastException.
                Toast.makeText(target as Activity, R.string.share_app_not_install, Toast.LENGTH_LONG).show()
            }
            10 -> {
                throw NullPointerException()
            }
            11 -> {
                val _cameraBindingHolder = target as CameraXTakePhotoActivity
                val _cameraBinding = _cameraBindingHolder.binding as CameraBindingBase
                (_cameraBinding as CameraBindingBase).captureButton.foreground = null
            }
        }
    }
}
