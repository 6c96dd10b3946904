/*
 * Loads the picked photo, shrinks it to fit within 768 px, and shows it in the crop view. The
 * upload outcome is reported to the view model on both success and failure. The size is logged
 * before and after scaling.
 */
package app.enhance2

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.bitmaps.BitmapHelper
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import kotlinx.coroutines.launch

class InitObserversSuspend(
    private val photo: GlorciDataPickPhoto,
    private val activity: EnhanceEditActivity,
) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        val viewModel = activity.viewModel

        // Runs in viewModelScope (main thread, where Glide starts its loads), so the load is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            BitmapHelper.loadBitmapAsync(
                context = activity,
                path = photo.imagePath,
                onResourceReady = { bitmap ->
                    Log.v(
                        "Enhance Resize Bitmap",
                        "before: width=${bitmap.width}, height=${bitmap.height}"
                    )
                    var resultBitmap: Bitmap? = bitmap
                    val scale = bitmap.width.toFloat() / bitmap.height.toFloat()

                    // Scale down so that neither side exceeds 768 px, keeping the aspect ratio
                    if (bitmap.width > 768f || bitmap.height > 768f) {
                        // A landscape 1536x1024 image has scale 1.5, so it becomes 768x512.
                        resultBitmap = if (scale > 1) {
                            BitmapHelper.scaleBitmap(
                                bitmap,
                                768f,
                                768f / scale
                            )
                        } else {
                            // A portrait 1024x2048 image has scale 0.5, so it becomes 384x768. A
                            // square image over 768 takes this branch and becomes 768x768.
                            BitmapHelper.scaleBitmap(
                                bitmap,
                                scale * 768f,
                                768f
                            )
                        }

                    }

                    viewModel.reportUpload(true, photo.sourcePhoto)

                    Log.v(
                        "Enhance Resize Bitmap",
                        "after: width=${resultBitmap?.width}, height=${resultBitmap?.height}"
                    )
                    binding.cropView.setImageBitmap(resultBitmap)
                },
                onLoadFailed = {
                    viewModel.reportUpload(false, photo.sourcePhoto)
                }

            )
        }
    }
}
