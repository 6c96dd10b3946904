package camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import photopicker.camera.CameraXTakePhotoExecutor

/** Sets the camera up when the screen is created, reporting through onChange; stops it on destroy. */
class PhotoPreviewModeObserver(
    private val executor: CameraXTakePhotoExecutor,
    private val onChange: () -> Unit
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = executor.setUpCamera(onChange)

    override fun onDestroy(owner: LifecycleOwner) = executor.cameraExecutor.shutdown()
}
