/*
 * Loads the picked photo's bitmap through Glide, turns Glide's callback into a suspending call,
 * and posts the result to the view model's LiveData. An image outside a size band is rescaled with
 * its aspect ratio kept and saved to a cache file, and the view model's photo is replaced with a
 * copy that points at that file. Each outcome is reported through reportUpload. A failed load ends
 * load() with a CancellationException, so nothing is posted.
 */
package app.expand

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.bitmaps.BitmapFiles
import app.bitmaps.BitmapHelper
import utils.EnhanceConstants
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ExpandExtraLoader(
    private val scope: CoroutineScope,
    private val viewModel: ExpandViewModel,
    private val activity: ExpandEditActivity,
    private val photo: GlorciDataPickPhoto,
) {

    /**
     * Suspends until Glide answers, so it must run inside a coroutine. The bitmap is posted only
     * after one has arrived.
     */
    suspend fun load() {
        val bitmap: Bitmap = scope.async {
            suspendCoroutine<Bitmap> { cont ->
                Glide.with(activity)
                    .asBitmap()
                    .load(photo.imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        // Glide starts a failed load again later; only the first answer resumes.
                        var resumed = false

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            viewModel.reportUpload(false, photo.sourcePhoto)
                            if (resumed) return
                            resumed = true
                            // A cancellation ends load() quietly: no bitmap is posted.
                            cont.resumeWith(Result.failure(CancellationException("Image load failed")))
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            var new: Bitmap = resource
                            // Width over height; a value above 1 means the image is wider than
                            // tall, e.g. 4000x2000 gives 2.
                            val ratio = new.width.toFloat() / new.height
                            val maxPx = EnhanceConstants.a
                            // The lower bound is a quarter of the upper bound, and an image with
                            // both sides between them passes through unscaled.
                            val minPx = maxPx / 4f
                            var flag = false

                            // An oversized image shrinks so its longer side equals maxPx, e.g.
                            // 4000x2000 with ratio 2 targets maxPx by maxPx/2, keeping 2:1.
                            if (new.width > maxPx || new.height > maxPx) {
                                if (ratio > 1f) {
                                    new = BitmapHelper.scaleBitmap(new, maxPx.toFloat(), maxPx.toFloat() / ratio)
                                } else {
                                    new = BitmapHelper.scaleBitmap(new, maxPx.toFloat() * ratio, maxPx.toFloat())
                                }
                                flag = true
                            } else if (new.width < minPx || new.height < minPx) {
                                // An undersized image grows so its shorter side equals minPx, e.g.
                                // 100x50 with ratio 2 targets minPx*2 by minPx.
                                if (ratio > 1f) {
                                    new = BitmapHelper.scaleBitmap(new, minPx.toFloat() * ratio, minPx.toFloat())
                                } else {
                                    new = BitmapHelper.scaleBitmap(new, minPx.toFloat(), minPx.toFloat() / ratio)
                                }
                                flag = true
                            }

                            // Only a rescaled bitmap is written to the cache. When the file comes
                            // back null, the failure is reported and viewModel.photo is left
                            // unchanged.
                            if (flag) {
                                val file = BitmapFiles.saveBitmapToCache(
                                    activity,
                                    new,
                                    "expand_cache_folder"
                                )

                                file?.absolutePath?.let {
                                    viewModel.photo = photo.copy(imagePath = it)
                                    viewModel.reportUpload(true, photo.sourcePhoto)
                                } ?: viewModel.reportUpload(false, photo.sourcePhoto)
                            }

                            // The rescaled bitmap is resumed even when saving it failed, so the
                            // caller still gets an image.
                            if (resumed) return
                            resumed = true
                            cont.resume(new)
                        }

                    })
            }
        }.await()

        // Observers of viewModel.bitmap receive the loaded or rescaled bitmap here.
        withContext(Dispatchers.Main) {
            viewModel.bitmap.postValue(bitmap)
        }
    }
}
