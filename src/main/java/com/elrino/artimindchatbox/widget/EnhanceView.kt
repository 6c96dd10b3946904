/*
 * Shows two bitmaps over the same image area with a draggable vertical divider: left of the
 * divider shows beforeBitmap, right of it shows afterBitmap. onMeasure records the spec size and
 * recentres the divider. onLayout fits a rectangle of imageSize's aspect ratio into the view,
 * places the two corner labels and may rescale the bitmaps. onDraw clips to that rounded
 * rectangle, draws each bitmap inside its half with its label, then the divider and handle.
 * onTouchEvent moves splitX while a drag that began on the handle stays inside the image, and
 * setRatio changes imageSize and relayouts.
 */
package com.elrino.artimindchatbox.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import app.bitmaps.BitmapHelper
import app.enhance.EnhanceArrowBitmap
import app.util.LazyFactory
import com.glorci.aiart.artgenerator.photoeditor.R
import utils.EnhanceConstants
import font.FontLoader

class EnhanceView(context: Context, attr: AttributeSet?) : View(context, attr) {

    /**
     * Set in onLayout from screen width: padding 8%, inset half of padding, offset 80% of inset;
     * on a 1080 px screen they are 86.4, 43.2 and 34.56.
     */
    private var labelPadding = 0f
    private var labelInset = 0f
    private var labelOffset = 0f
    /**
     * Raw measure-spec sizes from onMeasure, not the final laid-out width and height.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Divider x in view coordinates; onMeasure resets it to the centre, so a remeasure discards a
     * drag.
     */
    private var splitX: Float = 0f
    /**
     * Written in onDraw and read by the ACTION_DOWN hit test, so touches test against the last
     * drawn handle position.
     */
    private var handleX: Float = 0f
    private var handleY: Float = 0f

    /**
     * Drawn stretched into imageRect; onLayout may replace both with scaled copies.
     */
    var beforeBitmap: Bitmap? = null
    var afterBitmap: Bitmap? = null
    private var isDragging = false
    private val afterLabelRect = RectF()
    private val beforeLabelRect = RectF()
    /**
     * Half-side of the square hit area around the handle, giving a 60×60 px target.
     */
    private val touchRadius = 30f
    /**
     * Full-height halves set in onMeasure; onDraw moves their shared edge to splitX.
     */
    private val beforeRect = RectF()
    private val afterRect = RectF()

    private val clipPath = Path()
    private val beforeClipPath = Path()
    private val afterClipPath = Path()
    private val dividerPaint = Paint()
    private val handlePaint = Paint()
    private val imageRect = RectF()
    /**
     * Only its width/height ratio is used, to shape imageRect.
     */
    private var imageSize: Size = EnhanceConstants.defaultSize

    private val beforeLabel = "Before"
    private val afterLabel = "After"
    private val beforeTextBounds = Rect()
    private val afterTextBounds = Rect()
    private val beforeLabelPaint = Paint()
    private val afterLabelPaint = Paint()
    private val labelBackgroundPaint = Paint()
    private val cornerRadius = 50f

    /**
     * Diameter of the white handle circle: 7% of screen width, about 75.6 px on a 1080 px screen.
     */
    internal val handleSize = Resources.getSystem().displayMetrics.widthPixels * 0.07f
    /**
     * Built on first access in onDraw; when it is null, the handle circle and icon are skipped.
     */
    private val bmClip by LazyFactory.create {
        EnhanceArrowBitmap(this).invoke()
    }

    /**
     * Four x/y radius pairs, one per corner, for the rounded image clip.
     */
    private var cornerRadii = floatArrayOf(
        24f, 24f, 24f, 24f,
        24f, 24f, 24f, 24f
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rounded clip is applied before save(), so the restores below keep it and the divider
        // and handle are also clipped to imageRect.
        clipPath.reset()
        clipPath.addRoundRect(imageRect, cornerRadii, Path.Direction.CW)
        clipPath.close()
        canvas.clipPath(clipPath)
        canvas.save()

        // The before bitmap is visible only left of the divider.
        beforeRect.right = splitX
        beforeClipPath.reset()
        beforeClipPath.addRect(beforeRect, Path.Direction.CW)
        canvas.clipPath(beforeClipPath)

        beforeBitmap?.let {
            // A null source rect stretches the whole bitmap into imageRect, so both bitmaps
            // overlay the same area.
            canvas.drawBitmap(it, null, imageRect, null)
            beforeLabelPaint.getTextBounds(beforeLabel, 0, beforeLabel.length, beforeTextBounds)
            canvas.drawRoundRect(beforeLabelRect, cornerRadius, cornerRadius, labelBackgroundPaint)
            // The text's centre goes at the label's centre: x backs off half the text width, and
            // the baseline drops half the text height.
            canvas.drawText(
                beforeLabel,
                beforeLabelRect.centerX() - beforeTextBounds.width() / 2f,
                beforeLabelRect.centerY() + beforeTextBounds.height() / 2f,
                beforeLabelPaint
            )
        }

        // Drops only the half clip, leaving the rounded clip for the after pass.
        canvas.restore()
        canvas.save()

        afterRect.left = splitX
        afterClipPath.reset()
        afterClipPath.addRect(afterRect, Path.Direction.CW)
        canvas.clipPath(afterClipPath)

        afterBitmap?.let {
            canvas.drawBitmap(it, null, imageRect, null)
            afterLabelPaint.getTextBounds(afterLabel, 0, afterLabel.length, afterTextBounds)
            canvas.drawRoundRect(afterLabelRect, cornerRadius, cornerRadius, labelBackgroundPaint)
            canvas.drawText(
                afterLabel,
                afterLabelRect.centerX() - afterTextBounds.width() / 2f,
                afterLabelRect.centerY() + afterTextBounds.height() / 2f,
                afterLabelPaint
            )
        }

        canvas.restore()

        // Stored for the touch hit test; the handle always sits at mid-height.
        handleX = splitX
        handleY = height / 2f

        // The line spans viewHeight but shows only inside imageRect because of the rounded clip.
        canvas.drawLine(splitX, 0f, splitX, viewHeight.toFloat(), dividerPaint)
        bmClip?.let {
            canvas.drawCircle(splitX, height / 2f, handleSize / 2f, handlePaint)
            canvas.drawBitmap(
                it,
                splitX - it.width / 2f,
                height / 2f - it.height / 2f,
                null
            )
        }
    }

    /**
     * Fits imageSize's ratio into the view and centres it: 16:9 in 1080×1500 gives 1080×607.5 at
     * top 446.25; 9:16 in 1080×2400 first gives 1350×2400, then is scaled by 1.25 to 1080×1920. A
     * ratio of exactly 1 takes the height-first branch.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val ratio = imageSize.width.toFloat() / imageSize.height
        var drawWidth: Float
        var drawHeight: Float
        if (ratio > 1f) {
            drawWidth = width.toFloat()
            drawHeight = drawWidth / ratio
            if (drawHeight > height) {
                val scale = drawHeight / height
                drawHeight /= scale
                drawWidth /= scale
            }
        } else {
            drawHeight = height.toFloat()
            drawWidth = drawHeight * ratio
            if (drawWidth > width) {
                val scale = drawWidth / width
                drawHeight /= scale
                drawWidth /= scale
            }
        }
        imageRect.left = width / 2f - drawWidth / 2f
        imageRect.top = height / 2f - drawHeight / 2f
        imageRect.right = width / 2f + drawWidth / 2f
        imageRect.bottom = height / 2f + drawHeight / 2f
        labelPadding = Resources.getSystem().displayMetrics.widthPixels * 0.08f
        labelInset = labelPadding * 0.5f
        labelOffset = labelInset * 0.8f
        // Width is still 0 during construction, so the real text size (3.7% of width, 39.96 px at
        // 1080) is set here.
        beforeLabelPaint.apply {
            isAntiAlias = true
            textSize = width * 0.037f
        }
        beforeLabelPaint.getTextBounds(beforeLabel, 0, beforeLabel.length, beforeTextBounds)
        afterLabelPaint.apply {
            isAntiAlias = true
            textSize = width * 0.037f
        }
        afterLabelPaint.getTextBounds(afterLabel, 0, afterLabel.length, afterTextBounds)
        // Anchored at the image's top-left, its width is text width plus two insets and its height
        // is text height plus two offsets.
        beforeLabelRect.set(
            imageRect.left + labelPadding - labelInset,
            imageRect.top + labelPadding - labelOffset,
            imageRect.left + beforeTextBounds.width() + labelInset + labelPadding,
            imageRect.top + beforeTextBounds.height() + labelOffset + labelPadding
        )

        // Mirrors the before label at the image's top-right corner.
        afterLabelRect.set(
            imageRect.right - labelPadding - afterTextBounds.width() - labelInset,
            imageRect.top + labelPadding - labelOffset,
            imageRect.right - labelPadding + labelInset,
            imageRect.top + afterTextBounds.height() + labelOffset + labelPadding
        )

        // Rescaling happens only when both bitmaps are set.
        val before = beforeBitmap ?: return
        val after = afterBitmap ?: return
        // Only the after bitmap is checked against imageSize, but both are replaced, so the pair
        // stays matched.
        if (after.width <= imageSize.width && after.height <= imageSize.height) {
            // không cần scale
        } else {
            afterBitmap = BitmapHelper.scaleBitmapKeepRatio(
                after,
                imageRect.width(),
                imageRect.height()
            )
            beforeBitmap = BitmapHelper.scaleBitmapKeepRatio(
                before,
                imageRect.width(),
                imageRect.height()
            )
        }
    }

    /**
     * With an odd width such as 1081, splitX and afterRect.left become 540 while beforeRect.right
     * is 540.5; onDraw then overwrites both edges with splitX.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        splitX = (viewWidth / 2).toFloat()
        beforeRect.apply {
            left = 0f
            top = 0f
            right = viewWidth / 2f
            bottom = viewHeight.toFloat()
        }
        afterRect.apply {
            left = (viewWidth / 2).toFloat()
            top = 0f
            right = viewWidth.toFloat()
            bottom = viewHeight.toFloat()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps this view receiving the whole gesture.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // With the handle at (540, 750), a press counts only within x 510–570 and y
                // 720–780.
                val touchArea = RectF(
                    handleX - touchRadius, handleY - touchRadius,
                    handleX + touchRadius, handleY + touchRadius
                )
                if (touchArea.contains(event.x, event.y)) {
                    isDragging = true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // Move points outside imageRect are ignored, so the divider stays at its last
                    // in-image position.
                    if (imageRect.contains(event.x, event.y)) {
                        splitX = event.x
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
            }
        }
        return true
    }

    /**
     * The ratio mapping comes from EnhanceConstants; requestLayout reruns onMeasure, which
     * recentres splitX, and onLayout, which recomputes imageRect.
     */
    fun setRatio(ratioId: String) {
        imageSize = EnhanceConstants.getSizeByRatio(ratioId)
        requestLayout()
    }

    init {
        EnhanceConstants.initSizes()
        dividerPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 3f
        }
        handlePaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }
        Paint().apply {
            isAntiAlias = true
            color = Color.GRAY
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }.also { paint ->
            beforeLabelPaint.apply {
                isAntiAlias = true
                color = Color.WHITE
                style = Paint.Style.FILL
                // Width is 0 here, so this gives 0 until onLayout sets the real size; the typeface
                // is set only in this block.
                textSize = width * 0.037f
                typeface = FontLoader.load(R.font.gilroy_semibold, getContext())
            }
            beforeLabelPaint.getTextBounds(beforeLabel, 0, beforeLabel.length, beforeTextBounds)

            afterLabelPaint.apply {
                isAntiAlias = true
                color = Color.WHITE
                style = Paint.Style.FILL
                typeface = FontLoader.load(R.font.gilroy_semibold, getContext())
                textSize = width * 0.037f
            }
            afterLabelPaint.getTextBounds(afterLabel, 0, afterLabel.length, afterTextBounds)
            // Black at alpha 153 (255 × 0.6) behind both labels.
            labelBackgroundPaint.apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                color = Color.BLACK
                alpha = (255 * 0.6f).toInt()
            }
        }
    }
}
