/*
 * Downloads an image through Glide into a bitmap and writes it as a JPEG file in a fitting
 * subfolder of the app cache. It returns the file path, or null on any failure. The whole folder
 * can also be wiped in the background on the supplied scope. Saving and deleting build the same
 * path from the cache directory and the companion constant, so both act on the same folder.
 */
package app.fitting4

import android.content.Context
import android.graphics.Bitmap
import app.logging.Logger
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.CacheRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CacheFileRepository(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : CacheRepository {

    override suspend fun saveImageToLocalFile(
        imageUrl: String,
        fileName: String
    ): String? = withContext(Dispatchers.IO) {
        val cachePath = "${context.cacheDir.absolutePath}/${DIRECTORY_FITTING}"
        val filesDir = File(cachePath)
        if (!filesDir.exists()) {
            filesDir.mkdirs()
        }
        val imageFile = File(cachePath, fileName)
        // A file with the same name is removed first, so a failed download leaves no old image
        // under that name.
        if (imageFile.exists()) {
            imageFile.delete()
        }
        val bitmap = try {
            val future = Glide.with(context).asBitmap().load(imageUrl)
            // submit().get() blocks until Glide finishes, which this code does on Dispatchers.IO.
            // Any load exception becomes null, so the function returns null before a file is
            // opened.
            future.submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return@withContext null

        return@withContext try {
            // use closes the stream even if compress throws. Quality 100 is the highest JPEG
            // quality.
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            Logger.logDebug("Save image to cache success ${imageFile.absolutePath}")

            imageFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override fun deleteFileSaveFolder() {
        // Fire-and-forget: the function returns before the folder is deleted, so callers cannot
        // wait for it to finish.
        coroutineScope.launch(Dispatchers.IO) {
            val filesDir = File("${context.cacheDir.absolutePath}/${DIRECTORY_FITTING}")
            filesDir.deleteRecursively()
        }
    }

    companion object {
        private const val DIRECTORY_FITTING = "fitting"
    }
}
