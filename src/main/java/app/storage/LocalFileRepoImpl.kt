/*
 * Copies an image file into the shared Pictures collection and returns its Uri, or null if any
 * exception occurs. From Android Q onward, it inserts a MediaStore row with a name, MIME type and
 * relative path, then writes through the content resolver. Below Q, it writes a file into the
 * public Pictures directory and returns a FileProvider Uri for it. Enhanced images are watermarked
 * and saved at quality 80. Other images are shrunk and saved at quality 100.
 */
package app.storage

import android.content.Context
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.bitmaps.BitmapHelper
import app.domain.ImageFileRepo
import com.glorci.aiart.artgenerator.photoeditor.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalFileRepoImpl(context: Context): ImageFileRepo {
    private val context: Context = context

    override suspend fun saveEnhanceImageToLocal(path: String, isEnhanced: Boolean): Uri? =
        withContext(Dispatchers.IO) {
            var fis: FileInputStream? = null
            var fos: OutputStream? = null
            var imgUri: Uri? = null

            try {
                // fileName is everything after the last slash and extension is everything after
                // the last dot. For "/a/b/photo.JPG" this gives "photo.JPG" and "JPG". A path with
                // no dot returns the whole path as the extension.
                val prefixLen = path.lastIndexOf("/")
                val fileName = path.substring(prefixLen + 1)
                val extension = path.substring(path.lastIndexOf(".") + 1)

                // ✅ Save to Gallery (MediaStore API)
                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val relativePath = Environment.DIRECTORY_PICTURES

                // Opening the source first means a missing file throws before any MediaStore row
                // is inserted.
                fis = FileInputStream(path)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        put(
                            MediaStore.Images.Media.MIME_TYPE,
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        )
                        put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                    }

                    val cr = context.contentResolver
                    imgUri = cr.insert(contentUri, values)
                    // If insert returns null, fos stays null, nothing is written and the method
                    // returns null.
                    imgUri?.let {
                        fos = cr.openOutputStream(it)
                    }
                } else {
                    val imagesDir = Environment.getExternalStoragePublicDirectory(relativePath).absolutePath
                    val file = File(imagesDir, fileName)
                    fos = FileOutputStream(file)

                    // Nếu cần hỗ trợ phiên bản <Q
                    imgUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    )
                }

                fos?.let { out ->
                    // Decode and compress bitmap
                    var bmp: Bitmap? = BitmapHelper.decodeFile(path)
                    val quality: Int

                    if (isEnhanced) {
                        // The enhanced result carries the watermark in its top-right corner.
                        bmp = bmp?.let { withWatermark(it) }
                        quality = 80
                    } else {
                        bmp = bmp?.let { BitmapHelper.shrinkBitmap(it) }
                        quality = 100
                    }

                    // Only jpg or jpeg, in any case, selects JPEG. Every other extension is
                    // written as PNG, which ignores the quality value.
                    val format = if (extension.equals("jpg", true) || extension.equals("jpeg", true)) {
                        Bitmap.CompressFormat.JPEG
                    } else {
                        Bitmap.CompressFormat.PNG
                    }
                    // If decoding or processing yields null, nothing is written, but the Uri is
                    // still returned.
                    bmp?.compress(format, quality, out)
                }

            } catch (e: Exception) {
                // A failed save yields no Uri
                return@withContext null
            } finally {
                // This block also runs on the early null return, so any stream opened before an
                // exception is still flushed and closed.
                fos?.flush()
                fos?.close()
                fis?.close()
            }

            return@withContext imgUri
        }

    /** A copy of [bitmap] with ic_watermark drawn a quarter of its width wide, 4.5% in from the right and top. */
    private fun withWatermark(bitmap: Bitmap): Bitmap {
        // If the resource or the scaled logo cannot be produced, the original bitmap is returned
        // without a watermark.
        val mark = BitmapHelper.loadResourceBitmap(R.drawable.ic_watermark, context) ?: return bitmap
        val width = bitmap.width * 0.247f
        // The height keeps the mark's aspect ratio. A 1000-pixel-wide image gives a 247-pixel-wide
        // logo, so a 200x100 mark becomes 247 by 123.5.
        val logo = BitmapHelper.scaleBitmap(mark, width, width * mark.height / mark.width) ?: return bitmap
        // The logo is drawn on a mutable ARGB_8888 copy, so the decoded bitmap is left unchanged.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // The left edge is 95.5% of the width minus the logo width. For a 1000x800 image, the logo
        // is drawn at x 708, y 36.
        Canvas(result).drawBitmap(logo, bitmap.width * (1 - 0.045f) - width, bitmap.height * 0.045f, null)
        return result
    }
}
