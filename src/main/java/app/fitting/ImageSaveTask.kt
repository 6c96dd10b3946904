/*
 * Writes the bitmap as a full-quality PNG into a folder under the public Pictures directory and
 * returns a file URI for it. It returns null when the folder cannot be made or the write throws
 * IOException.
 */
package app.fitting

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageSaveTask(
    private val fileName: String,
    private val bitmap: Bitmap
) {
    fun save(): Uri? {
        // Makes sure the media collection URI has been resolved
        MediaUris.defaultValue
        var uri: Uri? = null
        val path: File = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES)

        val dir : File = File(path, "Luxelook")
        if (!dir.exists()) {
            dir.mkdir()
        }

        val file =  File(dir, fileName)

        if (!dir.isDirectory) {
            dir.mkdir()
        }

        // Nothing is written when the folder is still not a directory. A same-named file is
        // overwritten, and the URI is set only after the stream closes without error.
        if (dir.isDirectory) {
            try {
                FileOutputStream(file).use { out ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        out
                    )

                }
                uri = Uri.fromFile(file)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return uri
    }
}
