/*
 * Shows a live camera preview, freezes the frame on screen when the user captures, and hands the
 * accepted frame to the host activity. The view binding lives from onCreateView to onDestroyView.
 * A CameraXController created in onViewCreated follows the view lifecycle to bind the camera and
 * release it. Capturing swaps the preview controls for a result layout, and both back and the
 * result's back button swap them back. Cancel, done, and back with no result showing pop this
 * fragment. Fonts and the done-button background come from the host's PickPhotoModuleCallBack
 * config, so the host activity has to implement that interface.
 */
package photopicker.camera

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import com.glorci.aiart.artgenerator.photoeditor.R
import com.glorci.aiart.artgenerator.photoeditor.databinding.FragmentImageCaptureBinding
import app.ext.onSingleClick as click
import font.FontLoader
import photopicker.listener.PickPhotoModuleCallBack

class CameraCaptureFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var binding: FragmentImageCaptureBinding? = null

    private lateinit var cameraXProvider: CameraXController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view =
            layoutInflater.inflate(R.layout.fragment_image_capture, container, false)
        return FragmentImageCaptureBinding.bind(view).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraXProvider = CameraXController(requireContext(), binding!!.viewFinder)
        // Observing the view lifecycle lets the controller bind the camera in onCreate and
        // shut down its executor in onDestroy.
        viewLifecycleOwner.lifecycle.addObserver(cameraXProvider)
        binding!!.tvCancel.apply {
            // The cast throws ClassCastException if the host activity does not implement
            // PickPhotoModuleCallBack.
            typeface = FontLoader.load(
                (activity as PickPhotoModuleCallBack)
                    .getConfig().uiConfig.font.medium,
                requireContext()
            )
        }
        binding!!.layoutCameraResultPhoto.apply {
            txtDone.setBackgroundResource((activity as PickPhotoModuleCallBack)
                .getConfig().uiConfig.icons.buttonMain)
            txtDone.apply {
                typeface = FontLoader.load(
                    (activity as PickPhotoModuleCallBack)
                        .getConfig().uiConfig.font.medium,
                    requireContext()
                )
            }
            txtBack.apply {
                typeface = FontLoader.load(
                    (activity as PickPhotoModuleCallBack)
                        .getConfig().uiConfig.font.medium,
                    requireContext()
                )
            }
        }

        // COMPATIBLE makes PreviewView draw through a TextureView.
        binding!!.viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

        binding!!.tvCancel.click {
            parentFragmentManager.popBackStack()
        }

        binding!!.btnCapture.click {
            // This reads the frame the preview is showing instead of taking a still through
            // ImageCapture. It is null when no frame is ready yet, and in that case the result
            // layout appears with whatever image imgContent last held.
            val outputBitmap = binding!!.viewFinder.bitmap

            binding!!.layoutCameraResultPhoto.root.visibility = View.VISIBLE
            binding!!.btnCapture.visibility = View.GONE
            binding!!.cslCamera.visibility = View.GONE

            if (outputBitmap != null) {
                binding!!.layoutCameraResultPhoto.imgContent.setImageBitmap(outputBitmap)
            }
        }

        binding!!.btnSwitchLen.click {
            // Toggles between the two lenses, and the controller's setter rebinds at once if a
            // camera is already bound.
            val cameraSelector =
                if (cameraXProvider.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                    CameraSelector.DEFAULT_BACK_CAMERA
                } else {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                }
            cameraXProvider.cameraSelector = cameraSelector
        }

        // Returns to the live preview, and the last shown image stays in imgContent until a later
        // non-null capture replaces it.
        binding!!.layoutCameraResultPhoto.txtBack.click {
            binding!!.layoutCameraResultPhoto.root.visibility = View.GONE
            binding!!.btnCapture.visibility = View.VISIBLE
            binding!!.cslCamera.visibility = View.VISIBLE
        }

        binding!!.layoutCameraResultPhoto.txtDone.click {
            // The shown frame goes to the host, which opens the next screen with it.
            (binding!!.layoutCameraResultPhoto.imgContent.drawable as? BitmapDrawable)?.bitmap
                ?.let { (activity as? CameraActionCallback)?.onImageCaptured(it) }
            parentFragmentManager.popBackStack()
        }

        // Back first closes the captured result, otherwise leaves the screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed.
            if (binding!!.layoutCameraResultPhoto.root.visibility == View.VISIBLE) {
                binding!!.layoutCameraResultPhoto.root.visibility = View.GONE
                binding!!.btnCapture.visibility = View.VISIBLE
                binding!!.cslCamera.visibility = View.VISIBLE
            } else {
                parentFragmentManager.popBackStack()
            }
        }
    }


}
