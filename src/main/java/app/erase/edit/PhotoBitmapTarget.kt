/*
 * Receives a Glide bitmap load and turns it into the result of a suspended call: a failure resumes
 * it with a cancellation, a success resumes it with the bitmap. A bitmap wider or taller than the
 * screen width is shrunk to fit, saved as a JPEG, and the view model's picked photo is pointed at
 * that file.
 */
package app.erase.edit

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.bitmaps.BitmapFiles
import app.bitmaps.BitmapHelper

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

class PhotoBitmapTarget(private val context: Context, private val viewModel: EraseEditViewModel, private val photo: GlorciDataPickPhoto, private val continuation: Continuation<Bitmap>) : CustomTarget<Bitmap>() {
    // Glide starts a failed load again when the screen starts again; only the first answer resumes.
    private var resumed = false

    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Reported on every failure, before the single-resume check.
        viewModel.reportUpload(false, photo.sourcePhoto)
        if (resumed) return
        resumed = true
        // A cancellation ends the waiting coroutine quietly: no bitmap is posted.
        continuation.resumeWith(Result.failure(CancellationException("Image load failed")))
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var scaledBitmap = resource
        val imageRatio = scaledBitmap.width.toFloat() / scaledBitmap.height.toFloat()
        val baseSize = Resources.getSystem().displayMetrics.widthPixels.toFloat()
        val maxDimension = baseSize
        val minDimension = baseSize
        // Both limits are the screen width; e.g. at width 1080, 2160x1440 (ratio 1.5) becomes
        // 1080x720, and 1000x2000 (ratio 0.5) becomes 540x1080.
        if (scaledBitmap.width > maxDimension || scaledBitmap.height > minDimension) {
            // If scaling yields null, the original bitmap is saved and used.
            val outputBitmap = (if (imageRatio > 1)
                BitmapHelper.scaleBitmap(scaledBitmap, maxDimension, maxDimension / imageRatio)
            else BitmapHelper.scaleBitmap(scaledBitmap, minDimension * imageRatio, minDimension)) ?: scaledBitmap
            val saveFile = BitmapFiles.saveBitmapAsJpg(context, outputBitmap, System.currentTimeMillis().toString())
            val newPhoto = viewModel.pickedPhoto
            // If the save fails, pickedPhoto becomes null.
            viewModel.pickedPhoto = saveFile?.absolutePath?.let { newPhoto?.copy()?.copy(it) }
            scaledBitmap = outputBitmap
        }
        if (resumed) return
        resumed = true
        continuation.resumeWith(Result.success(scaledBitmap))
    }
}
