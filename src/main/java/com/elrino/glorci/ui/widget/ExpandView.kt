/*
 * Shows a bitmap fitted inside a centered frame over a background, lets the user pinch-zoom it
 * about the frame center, and reports how far each frame edge lies from the image. setRatio picks
 * the frame size and setOriginBitmap the image, and both request a layout. onLayout then
 * recomputes frameRect, clipRect, the aspect-fitted scaledBitmap and a translation that centers
 * it. onDraw paints the background clipped to clipRect and the image through the shared matrix,
 * which ScaleListener scales between minScale and maxScale. The four edge properties read that
 * same matrix.
 */
package com.elrino.glorci.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import utils.EnhanceConstants
import utils.MatrixUtils

@SuppressLint("ClickableViewAccessibility")
class ExpandView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Loaded synchronously on first access from onDraw. If Glide throws, the drawable resource is
     * rasterized instead, and a null result leaves the background undrawn.
     */
    private val bmBackground: Bitmap? by lazy {
        try {
            Glide.with(context)
                .asBitmap()
                .load(R.drawable.bg_expand_edit)
                .submit()
                .get()
        } catch (e: Exception) {
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_expand_edit)
            drawable?.toBitmap()
        }
    }

    /**
     * frameRect always has the default size and holds the background, while clipRect has the
     * chosen ratio's size and limits what part of it shows; both are centered in the view.
     */
    private val frameRect = RectF()
    private val clipRect = RectF()
    private val matrix = Matrix()

    /**
     * Gap below the image as a fraction of its displayed height: clip bottom minus image top minus
     * displayed height. For example, clip bottom 500, translate-y 150 and height 200 at scale 1
     * give (500-150-200)/200 = 0.75. Math.abs drops whether the image overshoots or falls short of
     * the edge.
     */
    val bottomScale: Float
        get() {
            scaledBitmap?.let {
                matrix.getValues(MatrixUtils.matrixValues)
                return Math.abs(
                    ((clipRect.bottom - MatrixUtils.matrixValues[Matrix.MTRANS_Y]) - it.height * getMatrixScale(
                        matrix
                    ))
                            / (it.height * getMatrixScale(matrix))
                )
            }
            return 0f
        }

    /**
     * Gap above the image as a fraction of its displayed height. For example, translate-y 150 and
     * clip top 100 with height 200 at scale 1 give 50/200 = 0.25.
     */
    val topScale: Float
        get() {
            scaledBitmap?.let {
                matrix.getValues(MatrixUtils.matrixValues)
                return Math.abs(
                    (MatrixUtils.matrixValues[Matrix.MTRANS_Y] - clipRect!!.top) / (it!!.height * getMatrixScale(
                        matrix
                    ))
                )
            }
            return 0f
        }

    /**
     * Horizontal counterpart of bottomScale, measured against clipRect.right and the displayed
     * width.
     */
    val rightScale: Float
        get() {
            scaledBitmap?.let {
                matrix.getValues(MatrixUtils.matrixValues)
                return Math.abs(
                    ((clipRect.right - MatrixUtils.matrixValues[Matrix.MTRANS_X]) - it.width * getMatrixScale(
                        matrix
                    ))
                            / (it.width * getMatrixScale(matrix))
                )
            }
            return 0f
        }

    /**
     * Horizontal counterpart of topScale, measured against clipRect.left and the displayed width.
     */
    val leftScale: Float
        get() {
            scaledBitmap?.let {
                matrix.getValues(MatrixUtils.matrixValues)
                return Math.abs(
                    (MatrixUtils.matrixValues[Matrix.MTRANS_X] - clipRect!!.left) / (it!!.width * getMatrixScale(
                        matrix
                    ))
                )
            }
            return 0f
        }

    private var originBitmap: Bitmap? = null
    private var scaledBitmap: Bitmap? = null
    private var ratioSize = EnhanceConstants.defaultSize
    private val scaleDetector: ScaleGestureDetector
    /**
     * Replaced with 0.3 and 1 once a bitmap has been laid out.
     */
    private var minScale = 0.5f
    private var maxScale = 2.0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Clipping limits the default-sized background to the chosen ratio's frame, so only that
        // part of it shows.
        bmBackground?.let {
            canvas.save()
            canvas.clipRect(clipRect)
            canvas.drawBitmap(it, null, frameRect, null)
            canvas.restore()
        }

        scaledBitmap?.let {
            canvas.drawBitmap(it, matrix, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        frameRect.left = width / 2f - EnhanceConstants.defaultSize.width / 2f
        frameRect.top = height / 2f - EnhanceConstants.defaultSize.height / 2f
        frameRect.right = width / 2f + EnhanceConstants.defaultSize.width / 2f
        frameRect.bottom = height / 2f + EnhanceConstants.defaultSize.height / 2f
        clipRect.left = width / 2f - ratioSize.width / 2f
        clipRect.top = height / 2f - ratioSize.height / 2f
        clipRect.right = width / 2f + ratioSize.width / 2f
        clipRect.bottom = height / 2f + ratioSize.height / 2f


        originBitmap?.let {
            var origin = it
            var width = clipRect.width()
            var height = clipRect.height()

            // Aspect-fits the bitmap into clipRect. For example, a 600x400 image in a 300x300
            // frame has ratio 1.5; since 300/300 is below that, the height becomes 300/1.5 = 200,
            // giving 300x200. With an empty frame the unscaled bitmap is kept.
            if (height > 0 && width > 0) {
                val scale = origin.width.toFloat() / origin.height
                if (width / height > scale) {
                    width = height * scale
                } else {
                    height = width / scale
                }
                origin = Bitmap.createScaledBitmap(origin, width.toInt(), height.toInt(), true)
            }

            scaledBitmap = origin

            minScale = 0.3f
            maxScale = 1f

            // setTranslate discards any earlier scale, so each layout pass resets the zoom to 1
            // and recenters the image in the frame.
            matrix.setTranslate(
                clipRect.left + clipRect.width() / 2f - origin.width / 2f,
                clipRect.top + clipRect.height() / 2f - origin.height / 2f
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Every event goes to the detector, and returning true keeps the rest of the gesture
        // coming.
        scaleDetector.onTouchEvent(event)

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                performClick()
            }
        }
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var scaleFactor = detector.scaleFactor
            val value = scaleFactor - 1.0f
            val originalScale = getMatrixScale(matrix)
            // The code ensures that the view cannot be scaled below a certain minimum size or above a certain maximum size,
            // preventing it from being scaled too small or too large.
            if (value > 0.0f && originalScale + value >= maxScale || value < 0.0f && originalScale <= minScale) {
                // For example, at scale 0.95 a factor of 1.1 gives 0.95 + 0.1 = 1.05, which is not
                // below maxScale 1, so this step becomes a no-op. Shrinking stops once the scale
                // is at or below minScale.
                scaleFactor = 1.0f
            }
            // Scaling about the clip center keeps the zoom anchored to the frame rather than to
            // the fingers.
            matrix.postScale(
                scaleFactor, scaleFactor,
                clipRect.left + clipRect.width() / 2f,
                clipRect.top + clipRect.height() / 2f
            )
            invalidate()
            return true
        }
    }

    internal companion object {

        const val ZERO = 0

        /**
         * Reads only the x scale. Since onScale scales x and y by the same factor, this stands for
         * the whole zoom.
         */
        fun getMatrixScale(matrix: Matrix): Float {
            val matrix_values = FloatArray(9)
            matrix.getValues(matrix_values)
            return matrix_values[Matrix.MSCALE_X]
        }

    }

    /**
     * set bitmap
     */
    fun setOriginBitmap(bmOrigin: Bitmap) {
        this.originBitmap = bmOrigin
        requestLayout()
        invalidate()
    }

    /**
     * set ratio
     */
    fun setRatio(ratioId: String) {
        // Only the frame size changes here; the layout that follows re-fits the image and resets
        // its zoom.
        ratioSize = EnhanceConstants.getSizeByRatio(ratioId)
        requestLayout()
    }

    init {
        // Prepares the EnhanceConstants sizes that onLayout and setRatio read.
        EnhanceConstants.initSizes()
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
    }

}
