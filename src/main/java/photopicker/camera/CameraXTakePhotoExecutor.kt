package photopicker.camera

import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * The CameraX side of CameraXTakePhotoActivity: one lens at a time, bound to the activity with a
 * preview and a still capture that writes a JPEG into the cache directory.
 */
class CameraXTakePhotoExecutor(val activity: ComponentActivity) {

    var cameraProvider: ProcessCameraProvider? = null
    var previewView: PreviewView? = null
    var imageCapture: ImageCapture? = null
    var useBackCamera = true
    var onCameraSelected: (Boolean) -> Unit = {}
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Gets the provider, takes the back lens when there is one, binds, then calls onReady. */
    fun setUpCamera(onReady: () -> Unit) {
        activity.lifecycleScope.launch {
            val provider = ProcessCameraProvider.getInstance(activity).await()
            cameraProvider = provider
            useBackCamera = provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
            onCameraSelected(useBackCamera)
            bindUseCases()
            onReady()
        }
    }

    fun bindUseCases() {
        val provider = cameraProvider ?: return
        val preview = Preview.Builder().build().also { it.surfaceProvider = previewView?.surfaceProvider }
        val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
        imageCapture = capture
        val selector = if (useBackCamera) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
        try {
            // Unbinds first so the use cases of the other lens do not stay attached.
            provider.unbindAll()
            provider.bindToLifecycle(activity, selector, preview, capture)
        } catch (e: Exception) {
            Log.e("CameraXTakePhoto", "Binding camera use cases failed", e)
        }
    }

    /** Switches only to a lens the provider reports; a null provider leaves useBackCamera false. */
    fun toggleCamera() {
        useBackCamera = if (useBackCamera) {
            if (cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true) false
            else cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true
        } else {
            cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true
        }
        // Listeners see the new value before the use cases are rebound.
        onCameraSelected(useBackCamera)
        bindUseCases()
    }

    /**
     * Captures into a new temp file of the cache directory; onSaved gets its Uri and name on the
     * camera executor. onStart runs as soon as the capture is queued. A failed capture only deletes
     * its temp file.
     */
    fun takePicture(onStart: () -> Unit, onSaved: (Uri, String) -> Unit) {
        val capture = imageCapture ?: return
        // Front-camera output is marked as mirrored horizontally.
        val metadata = ImageCapture.Metadata().apply { isReversedHorizontal = !useBackCamera }
        val file = File.createTempFile("CameraX_", ".jpg", activity.cacheDir)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
        capture.takePicture(outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                onSaved(outputFileResults.savedUri ?: Uri.fromFile(file), file.name)
            }

            override fun onError(exception: ImageCaptureException) {
                file.delete()
            }
        })
        onStart()
    }
}
