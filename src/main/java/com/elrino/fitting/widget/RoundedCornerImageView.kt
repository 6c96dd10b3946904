/*
 * Clips the image to a rounded rectangle that follows where the drawable actually lands on screen,
 * using one corner radius read from XML attributes at construction. onDraw rebuilds the path on
 * every frame and sets the clip before the superclass paints.
 */
package com.elrino.fitting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.config4.FittingStyleable

class RoundedCornerImageView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet) {

    /**
     * Reads index 0 of the styleable array as a pixel dimension; if the attribute is missing it is
     * 0, which gives square corners.
     */
    private val cornerRadius = context.obtainStyledAttributes(attributeSet, FittingStyleable.attrs).run {
        getDimension(0, 0f).also {
            recycle()
        }
    }

    private val clipPath = Path()

    private val cornerRect = RectF()

    private val cornerRadii = floatArrayOf(
        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        cornerRadius, cornerRadius, cornerRadius, cornerRadius
    )

    public override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        drawable?.let {
            cornerRect.set(it.bounds)
            // Maps the drawable bounds through imageMatrix so the clip follows scaling and
            // translation; a 100x100 drawable scaled 2x becomes a 200x200 rectangle.
            imageMatrix.mapRect(cornerRect)
            clipPath.addRoundRect(cornerRect, cornerRadii, Path.Direction.CW)
        }
        clipPath.close()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
