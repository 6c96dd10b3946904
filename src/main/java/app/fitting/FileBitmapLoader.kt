/*
 * Loads the image at path through Glide into a size-by-size box and blocks the calling thread
 * until the bitmap is ready or the load fails.
 */
package app.fitting

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

class FileBitmapLoader(
    private val context: Context,
    private val path: String,
    private val size: Int,
) {
    fun load(): Bitmap? {
        return Glide.with(context)
            .asBitmap()
            .load(path)
            .override(size, size)
            .submit()
            .get()
    }
}
