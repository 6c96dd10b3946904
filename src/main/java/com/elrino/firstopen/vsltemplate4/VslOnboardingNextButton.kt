/*
 * A text button with two looks, first and second, that it switches between. Each look has its own
 * text, text colour, background colour, padding and corner radius, twelve values in all. They are
 * read from styled attributes with fallbacks, and the button starts in the first look.
 * setFirstState applies a look's text, colour and padding, and onDraw paints that look's rounded
 * background behind the text.
 */
package com.elrino.firstopen.vsltemplate4

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.glorci.aiart.artgenerator.photoeditor.R

class VslOnboardingNextButton(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, 0) {

    private val firstText: String
    private val secondText: String
    private val firstTextColor: Int
    private val secondTextColor: Int
    private val firstBackgroundColor: Int
    private val secondBackgroundColor: Int
    private val firstPaddingVertical: Int
    private val firstPaddingHorizontal: Int
    private val secondPaddingVertical: Int
    private val secondPaddingHorizontal: Int
    private val firstCornerRadius: Float
    private val secondCornerRadius: Float
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var firstState: Boolean = true

    init {
        fillPaint.style = Paint.Style.FILL
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VslOnboardingNextButton, 0, 0
        )

        // Attribute indexes within R.styleable.VslOnboardingNextButton
        try {
            // These raw indexes must match the attribute order inside
            // R.styleable.VslOnboardingNextButton. If the order changes, each value is read from
            // the wrong attribute.
            firstText = styledAttributes.getString(3)
                ?: context.getString(R.string.btnObNext)

            firstTextColor = styledAttributes.getColor(
                4,
                styledAttributes.resources.getColor(R.color.textColorSecondary, null)
            )

            // With no attribute, the colour defaults to 0, which is fully transparent, so the
            // first look draws no visible fill.
            firstBackgroundColor =
                styledAttributes.getColor(0, 0)

            firstPaddingVertical = styledAttributes.getDimensionPixelSize(
                5, 8.dpToPx
            )

            firstPaddingHorizontal = styledAttributes.getDimensionPixelSize(
                2, 12.dpToPx
            )

            firstCornerRadius =
                styledAttributes.getDimension(1, 20.dpToPx.toFloat())

            secondText =
                styledAttributes.getString(9)
                    ?: context.getString(R.string.btnObGetStarted)

            secondTextColor = styledAttributes.getColor(
                10,
                styledAttributes.resources.getColor(R.color.white, null)
            )

            secondBackgroundColor = styledAttributes.getColor(
                6,
                styledAttributes.resources.getColor(R.color.colorPrimary, null)
            )

            secondPaddingVertical = styledAttributes.getDimensionPixelSize(
                11, 8.dpToPx
            )

            secondPaddingHorizontal = styledAttributes.getDimensionPixelSize(
                8, 12.dpToPx
            )

            secondCornerRadius =
                styledAttributes.getDimension(7, 20.dpToPx.toFloat())
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            styledAttributes.recycle()
        }

        val startState = true
        setFirstState(startState)
    }


    /**
     * Truncates toward zero. For example, 8 dp at density 2.75 gives 22.0 and then 22 px, and 12
     * dp gives 33 px.
     */
    private val Int.dpToPx: Int
        get() = (this * resources.displayMetrics.density).toInt()

    /**
     * Fills the view's whole bounds with the current look's colour and radius.
     */
    override fun onDraw(canvas: Canvas) {
        val paint = fillPaint.apply {
            color = if (firstState) firstBackgroundColor else secondBackgroundColor
        }

        val radius = if (firstState) firstCornerRadius else secondCornerRadius
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
        // Called after the fill, so the text draws on top of the background.
        super.onDraw(canvas)
    }

    fun isFirstState(): Boolean = firstState

    /**
     * Both requestLayout and invalidate are needed: the text and padding may change the size, and
     * the background colour is only repainted on the next draw.
     */
    fun setFirstState(firstState: Boolean) {
        this@VslOnboardingNextButton.firstState = firstState
        text = if (firstState) firstText else secondText
        setTextColor(if (firstState) firstTextColor else secondTextColor)

        if (firstState) {
            setPadding(firstPaddingHorizontal, firstPaddingVertical, firstPaddingHorizontal, firstPaddingVertical)
        } else {
            setPadding(secondPaddingHorizontal, secondPaddingVertical, secondPaddingHorizontal, secondPaddingVertical)
        }

        requestLayout()
        invalidate()
    }
}
