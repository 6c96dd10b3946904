/*
 * Writes Bitmaps to files as PNG data, either to one fixed file in the external storage root or to
 * named subfolders of the app cache directory, creating folders when they are missing. The cache
 * helpers only build a path and hand the write to writePng, whose null result marks a failed
 * write.
 */
package app.bitmaps

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object BitmapFiles {

    /**
     * Compresses into memory first, then writes the bytes to the fixed image_share.png, so each
     * call replaces the previous copy; the File is returned whether or not the write succeeded,
     * because an IOException is only printed.
     */
    fun saveShareImage(bitmap: Bitmap): File {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val path = Environment.getExternalStorageDirectory().toString()

        val fileName = "image_share.png"

        val file = File(path + File.separator + fileName)
        try {
            file.createNewFile()

            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(stream.toByteArray())
            fileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return file
    }

    /**
     * Returns the object_removal cache folder, the same folder saveBitmapAsJpg writes into; mkdirs
     * also creates any missing parent folders.
     */
    fun objectRemovalDir(context: Context): File {
        val file = File(context.cacheDir.toString() + "/" + "object_removal")
        if (!file.exists()) {
            file.mkdirs()
        }

        return file
    }

    /**
     * Returns destination after a successful write, or null on IOException; an existing file at
     * destination is overwritten from the start.
     */
    fun writePng(bitmap: Bitmap, destination: File): File? {
        return try {
            val outputStream = FileOutputStream(destination)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            destination
        } catch (error: IOException) {
            error.printStackTrace()
            null
        }
    }

    fun saveBitmapToCache(
        context: Context,
        bitmap: Bitmap,
        folderName: String,
    ): File? {
        // The name always ends up as a fresh random UUID, so repeated saves into one folder land
        // in separate files.
        var nameSave = ""
        if (nameSave.isEmpty()) {
            nameSave = UUID.randomUUID().toString()
        }

        val file = File(context.cacheDir.toString() + "/" + folderName)
        if (!file.exists()) {
            file.mkdirs()
        }

        val fileImage = File(file, "$nameSave.png")

        return writePng(bitmap, fileImage)
    }

    /**
     * Writes into the same object_removal folder as objectRemovalDir; calling again with the same
     * fileName replaces the earlier file.
     */
    fun saveBitmapAsJpg(context: Context, bitmap: Bitmap, fileName: String): File? {
        val file =
            File(context.cacheDir.toString() + "/" + "object_removal")
        if (!file.exists()) {
            file.mkdirs()
        }
        val fileImage = File(file, "$fileName.jpg")

        return writePng(bitmap, fileImage)
    }
}
