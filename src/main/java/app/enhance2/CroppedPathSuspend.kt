/*
 * Saves a bitmap to the cache folder and returns its absolute path, or null when saving fails.
 */
package app.enhance2

import android.content.Context
import android.graphics.Bitmap
import app.bitmaps.BitmapFiles

class CroppedPathSuspend(
    private val context: Context,
    private val bitmap: Bitmap,
) : () -> String? {
    override fun invoke(): String? {
        val file = BitmapFiles.saveBitmapToCache(
            context,
            bitmap,
            "enhance_cache_folder"
        )
        // A null file from the save call becomes a null path.
        return file?.absolutePath
    }
}
