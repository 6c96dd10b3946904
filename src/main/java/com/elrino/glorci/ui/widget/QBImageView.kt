/*
 * Draws a bitmap clipped to a rounded rectangle, with an optional watermark and close icon in its
 * top-right corner, and reports taps on that corner through onWatermarkClick. XML attributes set
 * the corner radius, watermark, placeholder and scale type; setters change the bitmap, ratio,
 * scale type and watermark switch. onMeasure picks the size from the ratio, and onLayout scales
 * the untouched sourceBitmap into originBitmap and centers imageRect on it. onDraw and
 * onTouchEvent both position the corner icons from imageRect, so they depend on a layout having
 * run.
 */
package com.elrino.glorci.ui.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.bitmaps.BitmapHelper
import com.glorci.aiart.artgenerator.photoeditor.R
import utils.EnhanceConstants

class QBImageView(context: Context, set: AttributeSet?) : View(context, set) {

    private val clipPath: Path = Path()
    private val viewBounds = RectF()
    private val imageRect = RectF()
    /**
     * The size is fixed; only the position is moved on each draw.
     */
    private val watermarkRect = RectF(0f, 0f, WATERMARK_WIDTH, WATERMARK_HEIGHT)
    private val closeRect = RectF(0f, 0f, CLOSE_SIZE, CLOSE_SIZE)

    private var watermarkBitmap = BitmapHelper.loadResourceBitmap(R.drawable.ic_watermark, context)
    private var originBitmap: Bitmap? = null
    private var sourceBitmap: Bitmap? = null
    /**
     * Eight values, an x and a y radius for each corner, all set to the same radius.
     */
    private lateinit var cornerClip: FloatArray
    private var enableWatermark = true
    private var scaleType = 99
    /**
     * With FREE, onMeasure takes the parent's spec sizes; any other id takes a size from
     * EnhanceConstants.
     */
    private var ratio = "FREE"
    private var showClose = true
    /**
     * Rescaled once to 100 by 100 on first use, but drawn into closeRect, so the size on screen
     * comes from CLOSE_SIZE.
     */
    private val bmCloseWatermark: Bitmap? by lazy {
        BitmapHelper.loadResourceBitmap(R.drawable.ic_close_watermark, context)?.let {
            BitmapHelper.scaleBitmap(it, 100f, 100f)
        }
    }

    var onWatermarkClick: () -> Unit = {}

    @DrawableRes
    private var placeholderResId: Int? = null

    init {
        EnhanceConstants.initSizes()
        var typedArray: TypedArray? = null
        try {
            typedArray =
                context.obtainStyledAttributes(set, R.styleable.QBImageView)
            // Attributes are read by styleable index: corner radius, watermark switch,
            // placeholder, scale type and watermark drawable.
            with(typedArray) {
                val cornerRadius = getDimension(0, 0f)
                cornerClip = floatArrayOf(
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
                )
                enableWatermark = getBoolean(1, true)
                watermarkBitmap = getResourceId(
                    4,
                    R.drawable.ic_watermark
                )
                    .let { BitmapHelper.loadResourceBitmap(it, context) }
                scaleType = getInt(3, 99)
                // A zero id means no placeholder, so the view then starts with no bitmap.
                placeholderResId = getResourceId(2, 0)
                    .takeIf { it != 0 }
                placeholderResId
                    ?.let { originBitmap = BitmapHelper.loadResourceBitmap(it, context) }
                // The placeholder also becomes the source, so layout scales it like any bitmap set
                // later.
                sourceBitmap = originBitmap
            }
        } finally {
            // The typed array is recycled even if reading an attribute throws.
            typedArray?.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clipPath.reset()
        // imageRect comes from the last layout, so the clip matches where the scaled bitmap is
        // drawn. Before any layout it is empty and nothing shows.
        clipPath.addRoundRect(imageRect, cornerClip, Path.Direction.CW)
        clipPath.close()
        canvas.clipPath(clipPath)
        // Centered the same way imageRect is, so the bitmap and the clip line up.
        originBitmap?.let {
            canvas.drawBitmap(
                it,
                width / 2f - it.width / 2f,
                height / 2f - it.height / 2f,
                null
            )
        }
        if (enableWatermark) {
            // Placed relative to imageRect's top-left and then shifted into view coordinates. Its
            // right edge sits WATERMARK_MARGIN inside the image's right edge, and its top sits
            // WATERMARK_MARGIN below the image's top.
            watermarkRect.offsetTo(
                imageRect.width() - watermarkRect.width() - WATERMARK_MARGIN,
                WATERMARK_MARGIN
            )
            watermarkRect.offset(imageRect.left, imageRect.top)
            watermarkBitmap?.let {
                canvas.drawBitmap(
                    it,
                    null,
                    watermarkRect,
                    null
                )
            }
            if (showClose) {
                // The close icon is centered on the watermark's top-right corner, so half of it
                // extends past that corner.
                closeRect.offsetTo(
                    imageRect.width() - closeRect.width() / 2f - WATERMARK_MARGIN,
                    WATERMARK_MARGIN - closeRect.width() / 2f
                )
                closeRect.offset(imageRect.left, imageRect.top)
                bmCloseWatermark?.let {
                    canvas.drawBitmap(
                        it,
                        null,
                        closeRect,
                        null
                    )
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Scaling always starts from sourceBitmap, so repeated layouts do not compound the
        // rescaling of originBitmap.
        sourceBitmap?.let {
            // 66 fills the whole view and crops the overflow; any other type fits the bitmap inside
            originBitmap = if (scaleType == 66 && width > 0 && height > 0) {
                val scale: Float
                val dx: Float
                val dy: Float
                val dstWidth: Float
                val dstHeight: Float
                val viewWidth: Float = width.toFloat()
                val viewHeight: Float = height.toFloat()
                val bitmapWidth: Int = it.width
                val bitmapHeight: Int = it.height
                val srcWidth: Float = bitmapWidth.toFloat()
                val srcHeight: Float = bitmapHeight.toFloat()
                // Takes the larger factor so the bitmap covers the whole view. For example, a
                // 200x200 bitmap in a 400x300 view scales by max(2, 1.5) = 2 to 400x400, with dx 0
                // and dy -50, cropping 50 pixels at the top and bottom.
                scale = (viewWidth / srcWidth).coerceAtLeast(viewHeight / srcHeight)
                dstWidth = srcWidth * scale
                dstHeight = srcHeight * scale
                dx = (viewWidth - dstWidth) / 2.0f
                dy = (viewHeight - dstHeight) / 2.0f
                val targetRect = RectF(dx, dy, dx + dstWidth, dy + dstHeight)
                // The result is exactly the view's size and uses the source bitmap's config.
                Bitmap.createBitmap(
                    viewWidth.toInt(),
                    viewHeight.toInt(),
                    it.config
                ).apply {
                    Canvas(this).drawBitmap(it, null, targetRect, null)
                }
            } else {
                var outputBitmap = it
                var expectWidth = width.toFloat()
                var expectHeight = height.toFloat()

                // Aspect-fit: a 400x200 bitmap in a 300x300 view has ratio 2. Since 300/300 is
                // below that, the height becomes 150 and the result is 300x150. A zero-sized view
                // keeps the bitmap unscaled.
                if (expectHeight > 0 && expectWidth > 0) {
                    val scale = outputBitmap.width.toFloat() / outputBitmap.height
                    if (expectWidth / expectHeight > scale) {
                        expectWidth = expectHeight * scale
                    } else {
                        expectHeight = expectWidth / scale
                    }
                    outputBitmap = Bitmap.createScaledBitmap(
                        outputBitmap,
                        expectWidth.toInt(),
                        expectHeight.toInt(),
                        true
                    )
                }
                outputBitmap
            }
            // imageRect is the scaled bitmap's area centered in the view, the same place onDraw
            // draws it.
            imageRect.left = width / 2f - originBitmap!!.width / 2f
            imageRect.top = height / 2f - originBitmap!!.height / 2f
            imageRect.right = width / 2f + originBitmap!!.width / 2f
            imageRect.bottom = height / 2f + originBitmap!!.height / 2f
        } ?: run {
            // Without a source bitmap only viewBounds is set, and imageRect keeps its previous
            // value.
            viewBounds.apply {
                this.left = 0f
                this.top = 0f
                this.right = width.toFloat()
                this.bottom = height.toFloat()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio != "FREE") {
            val result = EnhanceConstants.getSizeByRatio(ratio)
            // The cast throws if the parent's layout params are not MarginLayoutParams.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            val ml = lp.leftMargin
            val mr = lp.rightMargin
            val mt = lp.topMargin
            val mb = lp.bottomMargin
            // The margins are subtracted from the ratio size, so the view plus its margins fills
            // exactly that size.
            setMeasuredDimension(result.width - ml - mr, result.height - mt - mb)
        } else {
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                if (enableWatermark && watermarkBitmap != null && bmCloseWatermark != null) {
                    // The hit area spans from the watermark's left edge to the close icon's right
                    // edge (imageRect width minus WATERMARK_MARGIN plus CLOSE_SIZE/2). Vertically
                    // it runs from the close icon's top down by WATERMARK_HEIGHT. A tap on either
                    // icon calls onWatermarkClick.
                    val watermarkR = RectF(
                        imageRect.width() - WATERMARK_WIDTH - WATERMARK_MARGIN,
                        WATERMARK_MARGIN - CLOSE_SIZE / 2f,
                        imageRect.width() - WATERMARK_WIDTH - WATERMARK_MARGIN + CLOSE_SIZE / 2f + WATERMARK_WIDTH,
                        WATERMARK_MARGIN - CLOSE_SIZE / 2f + WATERMARK_HEIGHT
                    )
                    watermarkR.offset(imageRect.left, imageRect.top)
                    if(watermarkR.contains(event.x, event.y))
                        onWatermarkClick.invoke()
                    invalidate()
                }
            }
        }
        // Claiming every event is what lets ACTION_UP reach this view.
        return true
    }

    fun setOriginBitmap(bmOrigin: Bitmap) {
        // The unscaled bitmap is kept as the source. originBitmap shows it as-is until the
        // requested layout replaces it with a scaled copy.
        this.sourceBitmap = bmOrigin
        this.originBitmap = bmOrigin
        requestLayout()
        invalidate()
    }

    fun setRatio(ratioId: String) {
        ratio = ratioId
        // The new ratio takes effect in the next onMeasure, which this layout request triggers.
        requestLayout()
    }

    fun setEnableWatermark(value: Boolean) {
        enableWatermark = value
        invalidate()
    }

    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
        requestLayout()
    }

    internal companion object {
        /**
         * Icon sizes scale with screen width, and the watermark height is 0.36 of its width. The
         * margin is 20 density-independent pixels converted to pixels.
         */
        val CLOSE_SIZE = EnhanceConstants.screenWidth * .04f
        val WATERMARK_WIDTH = EnhanceConstants.screenWidth * .247f
        val WATERMARK_HEIGHT = EnhanceConstants.screenWidth * .247f * .36f
        val WATERMARK_MARGIN = Resources.getSystem().displayMetrics.density * 20f
    }
}
