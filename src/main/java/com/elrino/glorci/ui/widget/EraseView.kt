/*
 * Shows a bitmap with outlines over detected objects and lets the user toggle objects on and off
 * by tapping them. Callers pass in the bitmaps and the PathShape list through the setters. onDraw
 * prefers the removed bitmap over the origin bitmap unless showOrigin is set, outlines each
 * object's bounds, and fills the union of the selected objects' paths. A tap flips the first
 * object under the finger, redraws, and reports that object's uniqueKey and new state to the
 * listener. getPreviewBitmap renders the same view into a bitmap without the overlay.
 */
package com.elrino.glorci.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ui.shape.PathShape

@SuppressLint("ClickableViewAccessibility")
class EraseView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var bitmapOrigin: Bitmap? = null
    private var bitmapRemoved: Bitmap? = null
    val detectedObjects = arrayListOf<PathShape>()
    val imageRect = RectF()

    /**
     * Shows only the unedited bitmap, with no outlines or selection fill; the setter redraws at
     * once.
     */
    var showOrigin: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var previewMode = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (showOrigin) {
            bitmapOrigin?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        } else {
            // Until a removed bitmap has been set, the origin bitmap is drawn instead.
            bitmapRemoved?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            } ?: bitmapOrigin?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
            if (!previewMode) {
                // The path is rebuilt from scratch every frame, so deselected objects drop out of
                // the fill.
                selectionPath.reset()
                detectedObjects.forEach {
                    canvas.drawRect(it.bounds, strokePaint)
                    if (it.isSelected) {
                        selectionPath.addPath(it.path)
                    }
                }
                selectionPath.close()
                // The fill paint's alpha of 178 out of 255 leaves selected shapes about 70% opaque
                // over the image.
                canvas.drawPath(selectionPath, fillPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bitmapOrigin?.let {
            imageRect.left = width / 2f - it.width / 2f
            imageRect.top = height / 2f - it.height / 2f
            imageRect.right = width / 2f + it.width / 2f
            imageRect.bottom = height / 2f + it.height / 2f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        bitmapOrigin?.let {
            // Sizes the view exactly to the bitmap regardless of the parent's spec, which matches
            // the bitmap being drawn at 0,0.
            setMeasuredDimension(it.width, it.height)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                for (obj in detectedObjects) {
                    // The break stops at the first hit, so where boxes overlap only the earlier
                    // list entry is toggled.
                    if (obj.bounds.contains(event.x, event.y)) {
                        obj.isSelected = !obj.isSelected
                        val selected = obj.isSelected
                        objectClickListener?.invoke(obj.uniqueKey, selected)
                        invalidate()
                        break
                    }
                }
                performClick()
            }
        }
        // Returning true for every event keeps the gesture coming, so the ACTION_UP arrives here.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }


    var onObjectDetectedClick: ((String, Boolean) -> Unit)?
        get() = objectClickListener
        set(value) {
            objectClickListener = value
        }

    /**
     * set bitmap
     */
    fun setBitmapOrigin(bmOrigin: Bitmap) {
        this.bitmapOrigin = bmOrigin
        requestLayout()
        invalidate()
    }

    fun setBitmapRemoved(bmRemoved: Bitmap) {
        this.bitmapRemoved = bmRemoved
        requestLayout()
        invalidate()
    }

    fun setListObjDetected(listObjDetected: ArrayList<PathShape>) {
        detectedObjects.clear()
        // The entries are copied into this view's own list, so later changes to the caller's list
        // are not seen, while the PathShape objects themselves are shared.
        detectedObjects.addAll(listObjDetected)
        invalidate()
    }

    fun getPreviewBitmap(): Bitmap {
        // With previewMode set, draw skips the outlines and selection fill, so the result holds
        // only the image. The view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        previewMode = true
        invalidate()
        val result = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        draw(canvas)
        previewMode = false
        invalidate()
        return result
    }

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#B685DC")
        style = Paint.Style.STROKE
        strokeWidth = 2f
        isDither = true
    }
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#49CED7")
        style = Paint.Style.FILL
        alpha = 178
    }
    private val selectionPath = Path()
    private var objectClickListener: ((String, Boolean) -> Unit)? = null
}
