/*
 * Binds a CameraX preview and an image-capture use case to a PreviewView, acting as a lifecycle
 * observer. On the owner's onCreate it awaits the process camera provider in a coroutine and picks
 * the back camera, or the front one if no back camera exists, then binds. Later lens changes made
 * through cameraSelector rebind the same way, and each bind first unbinds all earlier use cases.
 * onDestroy only shuts down the executor.
 */
package photopicker.camera

import android.content.Context
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.Executors
import androidx.concurrent.futures.await
import kotlinx.coroutines.launch

class CameraXController(private val context: Context, private val previewView: PreviewView) :
    DefaultLifecycleObserver {

    private lateinit var cameraProvider: ProcessCameraProvider

    var camera: Camera? = null

    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Once a camera is bound, a new lens is bound at once; the first choice is bound in onCreate.
        set(value) {
            field = value
            if (camera != null) bindCamera()
        }

    private val executor = Executors.newSingleThreadExecutor()

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            initCameraProvider(this@CameraXController)
            bindCamera()
        }
    }

    /**
     * Each call builds new Preview and ImageCapture instances and binds them to the PreviewView's
     * view-tree lifecycle owner, not to the owner passed to onCreate. If the view has no such
     * owner, the !! throws inside the try and the failure is only logged.
     */
    private fun bindCamera() {
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(previewView.surfaceProvider)
        }

        val useCaseGroupBuilder = UseCaseGroup.Builder().addUseCase(preview)

        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
        imageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO
        useCaseGroupBuilder.addUseCase(imageCapture)

        try {
            cameraProvider?.unbindAll()
            // If binding fails, camera keeps its previous value.
            camera = cameraProvider?.bindToLifecycle(
                previewView.findViewTreeLifecycleOwner()!!,
                cameraSelector,
                useCaseGroupBuilder.build()
            )
        } catch (e: Exception) {
            Log.e("CameraXController", "Use case binding failed", e)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        executor.shutdown()
    }

    companion object {
        private suspend fun initCameraProvider(cameraX: CameraXController) {
            cameraX.cameraProvider = ProcessCameraProvider.getInstance(cameraX.context).await()
            // Assigning through the setter here does not rebind, because camera is still null on
            // this first run.
            cameraX.cameraSelector = when {
                cameraX.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) -> CameraSelector.DEFAULT_BACK_CAMERA

                cameraX.cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) -> CameraSelector.DEFAULT_FRONT_CAMERA
                else -> {
                    // The exception is thrown inside the launched coroutine, so bindCamera is
                    // never reached when neither camera exists.
                    throw IllegalStateException("Back and front camera are unavailable")
                }
            }
        }
    }
}
