/*
 * Bitmap helpers for the fitting editor, both running on the IO dispatcher. drawLogoOnBitmap
 * copies the image and paints a rounded label holding the watermark title near the bottom edge.
 * loadBitmapFromFile decodes a file, downsampled by a power of two toward the screen width and a
 * fixed aspect ratio. It then crops from the top-left corner to that ratio.
 */
package app.fitting

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.config4.AppConfigHolder
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VslFittingBitmapUtil {
    private val watermarkConfig by lazy { AppConfigHolder.config.uiConfig }
    /**
     * Returns a new bitmap and leaves originBitmap unchanged; "Fitting" is used when no watermark
     * title is configured.
     */
    suspend fun drawLogoOnBitmap(context: Context, originBitmap: Bitmap): Bitmap =
        withContext(Dispatchers.IO) {
            val logo = watermarkConfig?.watermarkTitle ?: "Fitting"
            val textBound = Rect()
            val corner = context.resources.getDimension(R.dimen._2sdp)
            val rect =
                RectF(0f, 0f, originBitmap.width.toFloat(), originBitmap.height.toFloat())
            val backgroundPaint = Paint().apply {
                isAntiAlias = true
                color = ContextCompat.getColor(
                    context,
                    R.color.vsl_fitting_color_background_watermark
                )
            }
            val textPaint = Paint().apply {
                isAntiAlias = true
                measureText(logo)
                style = Paint.Style.FILL
                color =
                    ContextCompat.getColor(context, R.color.vsl_fitting_color_text_watermark)
                textSize = context.resources.getDimension(R.dimen._12ssp)
                typeface = ResourcesCompat.getFont(context, R.font.svn_gilroy_regular)
            }
            textPaint.getTextBounds(logo, 0, logo.length, textBound)
            val bound2 = Rect()
            // The height of "F" gives the cap height, which is used to centre the text vertically
            // in the label.
            textPaint.getTextBounds("F", 0, 1, bound2)
            val textHeight = bound2.height()
            // The padding is 4% of the image width, so a 1000 px wide image gets 40 px on each
            // side of the text.
            val paddingLogo = originBitmap.width * 0.08f * 0.5f
            val margin = context.resources.getDimensionPixelSize(R.dimen._8sdp)

            val ratio = 0.8f
            val logoRect = RectF()
            // The label is centred horizontally and sits margin pixels above the bottom edge; its
            // height is the text height plus 1.6 times the padding.
            logoRect.set(
                rect.right / 2 - textBound.width() / 2f - paddingLogo,
                rect.bottom - textBound.height() - margin - paddingLogo * 2 * ratio,
                rect.right / 2 + textBound.width() / 2f + paddingLogo,
                rect.bottom - margin
            )
            // A mutable ARGB_8888 copy is needed because Canvas can only draw into a mutable
            // bitmap.
            val copyBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(copyBitmap).apply {
                drawRoundRect(
                    logoRect,
                    corner,
                    corner,
                    backgroundPaint
                )
                drawText(
                    logo,
                    logoRect.centerX() - textBound.width() / 2f,
                    textHeight / 2f + logoRect.centerY(),
                    textPaint
                )
            }
            return@withContext copyBitmap
        }

    suspend fun loadBitmapFromFile(
        activity: VslEditFittingsActivity,
        outputPath: String,
        screenWidth: Int
    ): Bitmap = withContext(Dispatchers.IO) {
        val currentOrientation = activity.resources.configuration.orientation
        val isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE

        // The ratio is width over height: 0.5625 in landscape and 0.75 in portrait.
        val aspectRatio =
            if (isLandscape) 9 / 16f else 3 / 4f

        val targetWidth = screenWidth
        val targetHeight = targetWidth / aspectRatio


        val imageOptions = BitmapFactory.Options()
        // With bounds-only decoding, only the outWidth and outHeight of the file are read and no
        // pixels are loaded.
        imageOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(outputPath, imageOptions)

        val imageWidth = imageOptions.outWidth
        val imageHeight = imageOptions.outHeight
        var inSampleSize = 1

        if (imageHeight > targetHeight || imageWidth > targetWidth) {
            val halfHeight = imageHeight / 2
            val halfWidth = imageWidth / 2
            // The sample size doubles while half of the image still covers the target. Example: a
            // 4000x3000 file with a 1080x1440 target stops at 2, because 1500/2 is below 1440.
            while ((halfHeight / inSampleSize) >= targetHeight && (halfWidth / inSampleSize) >= targetWidth) {
                inSampleSize *= 2
            }
        }

        imageOptions.inSampleSize = inSampleSize
        imageOptions.inJustDecodeBounds = false
        val outputBitmap = BitmapFactory.decodeFile(outputPath, imageOptions)

        return@withContext if (outputBitmap != null) {
            val height = outputBitmap.height
            val width = outputBitmap.width
            // A decoded image wider than the ratio is cut in width; for example, 2000x1500 becomes
            // 1125x1500. A taller image is cut in height, keeping the top-left corner in both
            // cases.
            if (width.toFloat() / height.toFloat() > aspectRatio) {
                // If createBitmap throws, the uncropped decoded bitmap is returned instead.
                outputBitmap.runCatching {
                    Bitmap.createBitmap(
                        this, 0, 0, (height * aspectRatio).toInt(), height
                    )
                }.getOrDefault(outputBitmap)
            } else {
                outputBitmap.runCatching {
                    Bitmap.createBitmap(
                        this, 0, 0, width, (width / aspectRatio).toInt()
                    )
                }.getOrDefault(outputBitmap)
            }

        } else {
            // Reached when the file is missing or cannot be decoded.
            throw RuntimeException("Unable to load bitmap")
        }
    }
}
