/*
 * Draws two bitmaps stretched over the whole view: the first clipped to the left of a split x, the
 * second clipped to the right of it, with a white 3px line at the split. Setting either bitmap
 * redraws the view at once. Changing progress alone shows only on the next draw.
 */
package com.elrino.glorci.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/** Before/after preview for the intro screen: before left of [progress] (px), after right of it. */
class SliderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var progress = 0
    private var beforeBitmap: Bitmap? = null
    private var afterBitmap: Bitmap? = null
    /**
     * Reused on every draw instead of allocating a new Rect each time.
     */
    private val dst = Rect()
    private val linePaint = Paint().apply { color = Color.WHITE; strokeWidth = 3f }

    fun setBeforeBitmap(bitmap: Bitmap) {
        beforeBitmap = bitmap
        invalidate()
    }

    fun setAfterBitmap(bitmap: Bitmap) {
        afterBitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dst.set(0, 0, width, height)
        // The split is clamped to the view's width. For example, progress 500 in a 400px-wide view
        // shows all of the before image with the line at the right edge, and a negative value
        // shows only the after image.
        val split = progress.coerceIn(0, width).toFloat()
        beforeBitmap?.let {
            canvas.save()
            canvas.clipRect(0f, 0f, split, height.toFloat())
            // A null source rect scales the whole bitmap into dst, so both images are stretched
            // the same way and line up across the split.
            canvas.drawBitmap(it, null, dst, null)
            // Restoring drops the clip, so the after image and the line are not limited by it.
            canvas.restore()
        }
        afterBitmap?.let {
            canvas.save()
            canvas.clipRect(split, 0f, width.toFloat(), height.toFloat())
            canvas.drawBitmap(it, null, dst, null)
            canvas.restore()
        }
        // The line is drawn last so it sits on top of both images.
        canvas.drawLine(split, 0f, split, height.toFloat(), linePaint)
    }
}
