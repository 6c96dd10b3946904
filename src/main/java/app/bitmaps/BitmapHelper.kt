/*
 * Loads, resizes and saves bitmaps. Glide loads them, either blocking for a resource id or through
 * a BitmapTarget callback for a path, and a drawable lookup is the fallback. The scaling helpers
 * each build a new bitmap from a Matrix or from createScaledBitmap. download reads a source file
 * through decodeFile and, in enhance mode, draws a resource image scaled by scaleBitmap near the
 * top-right corner. It writes the result as PNG to the public Pictures location and reports the
 * saved Uri to progressListener, or a message to errorListener.
 */
package app.bitmaps

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Bitmaps, logos, icons, images helper class.
 */
object BitmapHelper {

    /**
     * Blocks the calling thread until Glide's future completes. Any exception from the Glide
     * request leads to the drawable lookup, and null is returned only when that lookup also finds
     * nothing.
     */
    fun loadResourceBitmap(resId: Int, context: Context): Bitmap? {
        try {
            val requestBuilder = Glide.with(context).asBitmap()
            return requestBuilder.load(resId).submit()
                .get() as Bitmap
        } catch (e: Exception) {
            // Fall back to loading the resource as a drawable
            val drawable: Drawable? =
                AppCompatResources.getDrawable(context, resId)
            if (drawable != null) {
                return drawable.toBitmap()
            } else
                return null
        }
    }

    /**
     * Returns null when the file is missing or unreadable, with the stack trace printed, or when
     * BitmapFactory cannot decode the bytes. The stream is closed in every case.
     */
    fun decodeFile(filePath: String): Bitmap? {
        var b: Bitmap? = null
        var fis: FileInputStream? = null

        try {
            fis = FileInputStream(filePath)

            b = BitmapFactory.decodeStream(fis)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fis?.close()
        }

        return b
    }

    /**
     * Returns at once without a result. The three callbacks are passed to BitmapTarget in the
     * order ready, cleared, failed, and any callback not supplied does nothing.
     */
    fun loadBitmapAsync(
        context: Context,
        path: String,
        onResourceReady: (Bitmap) -> Unit = {},
        onLoadCleared: () -> Unit = {},
        onLoadFailed: () -> Unit = {},
    ) {

        val requestBuilder = Glide.with(context)
            .asBitmap()
            .load(path)
        requestBuilder.into(
            BitmapTarget(
                onResourceReady,
                onLoadCleared,
                onLoadFailed
            )
        )

    }

    /**
     * seek and verticalSeek are target sizes in pixels, not factors. Each scale is the target
     * divided by the current size, so a 200x100 bitmap with seek 50 and verticalSeek 50 scales by
     * 0.25 and 0.5 and becomes 50x50.
     */
    fun scaleBitmap(bitmap: Bitmap, seek: Float, verticalSeek: Float): Bitmap {
        // The copy is made before the guard below, so non-positive targets still create a copy and
        // then return the original.
        val mCopyBitmap = bitmap.copy(bitmap.config, false)

        if (seek <= 0f || verticalSeek <= 0f) {
            return bitmap
        }

        val width = mCopyBitmap.width
        val height = mCopyBitmap.height
        val scaleWidth = seek / width
        val scaleHeight = verticalSeek / height

        val matrix = Matrix()

        matrix.postScale(scaleWidth, scaleHeight)

        return Bitmap.createBitmap(mCopyBitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * The result is 80% of the original size in both directions, so a 100x50 bitmap becomes about
     * 80x40.
     */
    fun shrinkBitmap(original: Bitmap): Bitmap {
        val b = original.copy(original.config, false)

        val matrix = Matrix()

        matrix.setScale(0.8f, 0.8f)

        return Bitmap.createBitmap(b, 0, 0, original.width, original.height, matrix, true)
    }

    /**
     * Resize bitmap to [reqWidth] and [reqHeight] without losing it image aspect ratio.
     * @return If [reqWidth] or [reqHeight] is not positive then returns given bitmap itself
     */
    fun scaleBitmapKeepRatio(original: Bitmap, reqWidth: Float, reqHeight: Float): Bitmap {
        // Example: a 400x200 original has ratio 2. A 300x300 request has ratio 1, which is not
        // greater, so the height becomes 300 / 2 = 150 and the result is 300x150. toInt truncates
        // any fraction.
        if (reqHeight > 0 && reqWidth > 0) {
            val ratioBitmap = original.width / original.height.toFloat()
            val ratioMax = reqWidth / reqHeight

            var finalWidth = reqWidth
            var finalHeight = reqHeight
            if (ratioMax > ratioBitmap) {
                finalWidth = reqHeight * ratioBitmap
            } else {
                finalHeight = reqWidth / ratioBitmap
            }

            return Bitmap.createScaledBitmap(
                original,
                finalWidth.toInt(),
                finalHeight.toInt(),
                true
            )
        }
        return original
    }

    /**
     * @param isAdvancedMode If true, quality 80 instead of 100 is passed to [Bitmap.compress].
     */
    suspend fun download(
        context: Context,
        src: String,
        isEnhanceMode: Boolean,
        paramResourceStamp: Int,
        packageName: String,
        isAdvancedMode: Boolean = false,
        progressListener: suspend (Uri?) -> Unit,
        errorListener: suspend (String) -> Unit,
    ) {
        // Set in both SDK branches below, and it is the Uri later passed to progressListener.
        var savedImageURI: Uri?

        var imageInStram: InputStream? = null
        var imageOutStream: OutputStream? = null
        try {
            val dateTaken = System.currentTimeMillis()

            // For src "/x/photo.jpg" this yields "photo.jpg_" followed by the current
            // milliseconds, so repeated saves of one file get distinct names.
            val displayName: String =
                "${src.substring(src.lastIndexOf("/") + 1)}_${dateTaken}"

            // This takes the text after the last dot. With no dot it is the whole path.
            val extension: String = src.substring(src.lastIndexOf(".") + 1)

            var collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val path = Environment.DIRECTORY_PICTURES

            //open input stream from the source path
            imageInStram = withContext(Dispatchers.IO) {
                FileInputStream(src)
            }

            // On Q and later the image is inserted through MediaStore under the Pictures relative
            // path. The MIME type is fixed to image/png to match the PNG compression below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //initialize a content values

                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                    put(
                        MediaStore.Images.Media.MIME_TYPE,
                        "image/png"
                    )
                    put(MediaStore.Images.Media.RELATIVE_PATH, path)
                }

                //get a content resolver
                val resolver = context.contentResolver

                //get uri out of a content resolver

                savedImageURI = context.contentResolver.insert(collection, contentValues)
                // A null Uri is reported here and the download then returns.
                if (savedImageURI == null) {
                    errorListener("Uri is null")
                    return
                } else {
                    //get output stream ready to save an image
                    imageOutStream = resolver.openOutputStream(savedImageURI)
                }
            } else {
                // Before Q the file is written directly into the public Pictures directory. Its
                // Uri comes from FileProvider with the authority "<package>.provider", and an
                // empty packageName falls back to the context's own package.
                val imagesDir = Environment.getExternalStoragePublicDirectory(path).absolutePath

                val image = File(imagesDir, displayName)

                withContext(Dispatchers.IO) {
                    imageOutStream = FileOutputStream(image)
                }

                val authority = if (packageName.isEmpty())
                    context.packageName
                else
                    packageName

                savedImageURI = FileProvider.getUriForFile(
                    context,
                    "$authority.provider",
                    image
                )
            }

            // Guards the !! use in the IO block, where the bitmap is compressed into this stream.
            if (imageOutStream == null) {
                errorListener("imageOutStream is null")
                return
            }

            // decoded is false only when the source could not be decoded. Each other path through
            // the block either returns true or throws into the catch below.
            val decoded = withContext(Dispatchers.IO) {
                val b = decodeFile(src)

                b ?: kotlin.run {
                    errorListener("Bitmap is null")
                    // This exits the IO block, and the download then returns.
                    return@withContext false
                }

                // The stamp size follows the screen width, not the image. With a 1080-pixel-wide
                // screen, mWidth is about 266.8 and mHeight about 96.0. On a 2000-pixel-wide
                // image, leftPosition is 2000 − 266.8 − 90 ≈ 1643.2, so the stamp's right edge
                // sits 4.5% of the width in from the right side.
                val modifiedBitmap: Bitmap = if (isEnhanceMode) {
                    val b1 = loadResourceBitmap(paramResourceStamp, context)
                    if (b1 != null) {
                        val resolution = Resources.getSystem().displayMetrics.widthPixels

                        val mWidth = resolution * 0.247f
                        val mHeight = mWidth * 0.36f

                        //  Position on X axis
                        val topMarginLeft = 0.045f  // margin as a fraction of the width
                        val leftPosition: Float = (1 - mWidth / b.width - topMarginLeft) * b.width  // final X position

                        // Position on Y axis
                        val topMarginTop = b.height * 0.048f
                        val topPosition: Float = topMarginTop  // final Y position

                        val mLogo = scaleBitmap(
                            bitmap = b1,
                            seek = mWidth,
                            verticalSeek = mHeight

                        )

                        b.let {

                            // A new bitmap of the same size and config receives the original and
                            // then the stamp drawn over it, so the decoded bitmap itself is never
                            // drawn on.
                            val tempBitmap =
                                Bitmap.createBitmap(it.width, it.height, it.config)

                            val tempCanvas = Canvas(tempBitmap)

                            tempCanvas.drawBitmap(it, 0f, 0f, null)
                            tempCanvas.drawBitmap(mLogo!!, leftPosition, topPosition, null)

                            tempBitmap
                        }

                    } else b
                } else b

                val compressionQuality = if (isAdvancedMode) {
                    80
                } else 100

                modifiedBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    compressionQuality,
                    imageOutStream!!
                )

                // The stream is closed here and again in the finally block.
                imageOutStream?.flush()
                imageOutStream?.close()

                true
            }

            if (!decoded) return

            // progressListener only ever receives a non-null Uri here.
            savedImageURI?.let {
                progressListener(savedImageURI)
            } ?: run {
                errorListener("Uri is null")
            }

        } catch (e: Exception) {
            // Any failure ends up here, including a missing source file, a failed insert or
            // openOutputStream call, or an exception thrown by a listener.
            e.printStackTrace()
            // The message is the exception's text, or its string form when there is none.
            errorListener(e.message ?: e.toString())
        } finally {
            // Both streams are closed here, whether or not the IO block above finished.
            withContext(Dispatchers.IO) {

                imageInStram?.close()
                imageOutStream?.close()

            }
        }
    }
}
