/*
 * Saves a bitmap into a cache folder and hands the saved file's absolute path to a callback on the
 * main thread.
 */
package app.erase.edit

import android.content.Context
import android.graphics.Bitmap

import app.bitmaps.BitmapFiles

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PathDownloadTask(private val context: Context, private val bitmap: Bitmap, private val onResult: (String?) -> Unit) {
    suspend fun run() {
        val resultFile = BitmapFiles.saveBitmapToCache(context, bitmap, "remove_obj_cache_folder")
        // Null when saving fails, and passed on to the callback as null.
        val filePath = resultFile?.absolutePath
        withContext(Dispatchers.Main) { onResult(filePath) }
    }
}
