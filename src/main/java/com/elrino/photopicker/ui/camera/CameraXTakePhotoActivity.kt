/*
 * Full-screen camera screen that shows a live preview, captures a photo through
 * CameraXTakePhotoExecutor, and lets the user confirm or discard the shot. The view model's
 * savedStateHandle holds the shared state: whether the result panel is showing, the result URI,
 * the file name and the chosen camera. Capture stores the file name, and showResultView reloads
 * that file from cacheDir. Confirming returns the file's URI under ARG_EXTRA_RESULT_IMAGE_PATH
 * with RESULT_OK. Back and discard clear the state and hide the panel, and back with no panel
 * showing closes the screen.
 */
package com.elrino.photopicker.ui.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.camera.core.CameraInfoUnavailableException
import androidx.lifecycle.lifecycleScope
import common.base.BaseActivity
import photopicker.camera.CameraXTakePhotoExecutor
import camera.PhotoPreviewModeObserver
import photopicker.camera.PhotoResultViewModel
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import databinding.CameraBindingBase
import androidx.camera.core.CameraSelector
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.WindowInsetsControllerCompat

class CameraXTakePhotoActivity : BaseActivity<CameraBindingBase>() {

    /**
     * Built on first use; setupState assigns its preview view and camera-selection callback.
     */
    val cameraHelper by lazy {
        CameraXTakePhotoExecutor(this@CameraXTakePhotoActivity)
    }

    val viewModel: PhotoResultViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.glorci_activity_camerax_take_photo
    }

    override fun setupListeners() {
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the result panel is showing, back only clears the stored result and
                // returns to the live preview instead of closing the screen.
                if (viewModel.isShowingResult()) {
                    with(viewModel.savedStateHandle) {
                        set("ARG_IS_SHOWING_RESULT", false)
                        set("ARG_RESULT_URI", null)
                        set("ARG_NAME_FILE", "")
                    }
                    binding.resultInclude.root.visibility = View.GONE
                    binding.resultInclude.imageView.setImageBitmap(null)
                } else {
                    finish()
                }
            }
        })

        // Set up the listeners for the camera controls
        binding.switchButton.setOnClickListener {
            cameraHelper.toggleCamera()
        }

        binding.captureButton.run {
            // Starts disabled; updateCaptureEnabled in setupState turns it on once the provider
            // reports a back or front camera.
            isEnabled = false
            setOnClickListener {
                // Disabled on tap so repeated taps cannot start overlapping captures.
                it.isEnabled = false
                // The first callback re-enables the button 100 ms after it runs; the second
                // receives the saved image's URI and file name.
                cameraHelper.takePicture({
                    binding.root.postDelayed({ binding.captureButton.isEnabled = true }, 100L)
                }) { uri, nameFile ->
                    // Now update UI on the main thread
                    runOnUiThread {
                        binding.resultInclude.imageView.setImageURI(uri)
                        binding.resultInclude.root.visibility = View.VISIBLE
                        // Stored so the panel survives recreation; showResultView reads
                        // ARG_NAME_FILE to reload the image.
                        with(viewModel.savedStateHandle) {
                            set("ARG_IS_SHOWING_RESULT", true)
                            set("ARG_RESULT_URI", uri)
                            set("ARG_NAME_FILE", nameFile)
                        }
                        showResultView()
                    }
                }
            }
        }

        binding.cancelText.run {
            setOnClickListener {
                finish()
            }
        }
    }

    override fun setupState() {
        if (Build.VERSION.SDK_INT >= 30) {
            val navigationBars = WindowInsets.Type.navigationBars()
            window.insetsController?.hide(navigationBars)
            window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Stable fullscreen layout with the navigation bar hidden, drawn without layout limits
            window.decorView.systemUiVisibility = 262
            window.setFlags(512, 512)
            window.statusBarColor = 0
        }
        val decorView = window.decorView
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false

        // Restores the result panel after recreation when the saved state says it was showing.
        if (viewModel.isShowingResult()) {
            showResultView()
        }
        // Capture is allowed only if a back or front camera exists; a null provider makes both
        // checks false, and CameraInfoUnavailableException also leaves the button disabled.
        val updateCaptureEnabled = {
            try {
                binding.captureButton.isEnabled = cameraHelper.cameraProvider?.hasCamera(
                    CameraSelector.DEFAULT_BACK_CAMERA
                ) == true ||
                    cameraHelper.cameraProvider?.hasCamera(
                        CameraSelector.DEFAULT_FRONT_CAMERA
                    ) == true
            } catch (e: CameraInfoUnavailableException) {
                binding.captureButton.isEnabled = false
            }
        }

        cameraHelper.run {
            previewView = binding.viewFinder
            // The observer is added to the activity lifecycle and re-checks capture availability
            // through its callback.
            lifecycle.addObserver(PhotoPreviewModeObserver(cameraHelper) {
                updateCaptureEnabled.invoke()
            })
            // Saves the camera choice it reports under ARG_IS_SHOWING_BACK_CAMERA.
            onCameraSelected = {
                viewModel.savedStateHandle["ARG_IS_SHOWING_BACK_CAMERA"] = it
            }
        }
    }

    private fun showResultView() {
        binding.resultInclude.root.visibility = View.VISIBLE
        // Confirm rebuilds a file URI from cacheDir plus the stored name, so a name of photo.jpg
        // gives a URI ending in /photo.jpg, then returns it as a string and closes.
        binding.resultInclude.titleText.setOnClickListener {
            val resultUri = Uri.fromFile(
                File(cacheDir, viewModel.savedStateHandle.get<String>("ARG_NAME_FILE") ?: "")
            )
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "ARG_EXTRA_RESULT_IMAGE_PATH", resultUri.toString()
                )
            })
            finish()
        }
        // Discard performs the same reset as back but keeps the camera screen open.
        binding.resultInclude.messageText.setOnClickListener {
            with(viewModel.savedStateHandle) {
                set("ARG_IS_SHOWING_RESULT", false)
                set("ARG_RESULT_URI", null)
                set("ARG_NAME_FILE", "")
            }
            binding.resultInclude.root.visibility = View.GONE
            binding.resultInclude.imageView.setImageBitmap(null)
        }
        // Glide's submit().get() blocks, so the load runs on the IO dispatcher and only the bitmap
        // assignment switches to Main.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val uri = Uri.fromFile(
                    File(cacheDir, viewModel.savedStateHandle.get<String>("ARG_NAME_FILE") ?: "")
                )
                Glide.with(this@CameraXTakePhotoActivity).asBitmap().load(uri).submit().get().let { bitmap ->
                    withContext(Dispatchers.Main) {
                        binding.resultInclude.imageView.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.resultInclude.imageView.setImageBitmap(null)
    }
}
