package photopicker.camera

import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher

/** The host's camera for the fitting picker's camera tile. */
interface CameraActionCallback {
    fun openCamera(launcher: ActivityResultLauncher<Void?>)

    fun onImageCaptured(bitmap: Bitmap)
}
