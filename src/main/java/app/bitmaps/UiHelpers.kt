/*
 * Small UI helpers: capitalizing words, a fade in and fade out for a TextView, and short toasts
 * from a resource id or a string.
 */
package app.bitmaps

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

object UiHelpers {

    /**
     * Splits on single spaces only, so "ab  cd" keeps its empty piece and becomes "Ab  Cd".
     */
    fun capitalizeFirst(phrase: String): String {
        return phrase.split(" ").joinToString(" ") { text ->
            text.replaceFirstChar { it.uppercase() }
        }
    }

    /**
     * A null text keeps the current text; either way the view fades in over 2000 ms, then out over
     * 1000 ms, and ends at alpha 0 while still VISIBLE.
     */
    fun showTextFade(textView: TextView, text: String?) {
        if (text != null) {
            textView.text = text
        }
        textView.visibility = View.VISIBLE

        val fadeInAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f).apply {
            duration = 2000
        }

        val fadeOutAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f).apply {
            duration = 1000
        }

        AnimatorSet().apply {
            play(fadeInAnimator).before(fadeOutAnimator)
            start()
        }
    }

    fun showToastResource(messageResId: Int, context: Context) {
        Toast.makeText(context, context.getString(messageResId), Toast.LENGTH_SHORT).show()
    }

    fun showToastText(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
