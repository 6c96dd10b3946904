/*
 * Handles each animation frame in one of two ways. For kind 0 it moves, fades and zooms an
 * IntroToolsActivity's slider view and redraws it. For any other kind it copies the animated value
 * into an OverlayHolder's overlay paint alpha. The first half of a kind 0 run sweeps sliderX one
 * way, and the second half sweeps it back.
 */
package intro

import android.animation.ValueAnimator
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity
import overlay.OverlayHolder

class IntroSliderAnimatorUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // target must match kind, or this cast throws ClassCastException.
                val activity = target as IntroToolsActivity
                val tProgress = animation.animatedFraction
                val offset = animation.animatedValue as Float
                activity.binding.sliderView.apply {
                    if (tProgress < 0.5f) {
                        if (tProgress in 0.10f..0.30f) {
                            // Over 0.10..0.30, zoom runs from 0 to 0.1, so the true rect scales
                            // from 1.0 to 1.1 and the false one from 1.1 to 1.0.
                            val zoom = (tProgress - 0.10f) / 2f
                            updateBitmapRects(1.1f.coerceAtMost(1f + zoom), true)
                            updateBitmapRects(1.0f.coerceAtLeast(1.1f - zoom), false)
                        }
                        if (tProgress < 0.10f) rightAlpha = 0
                        else if (tProgress in 0.10f..0.30f) {
                            // This ramps from 0 to 255 over 0.10..0.30; for example, 0.20 gives
                            // 127.
                            rightAlpha = ((tProgress - 0.10f) * 255f * 5f).toInt()
                        }
                        leftAlpha = 0
                        // For example, an offset of 25 gives (100 - 50) / 100, which places the
                        // slider at half the view width.
                        this.sliderX = (100f - (2f * offset)) / 100f * this.width
                    } else {
                        if (tProgress in 0.50f..0.70f) leftAlpha = ((tProgress - 0.50f) * 255f * 5f).toInt()
                        if (tProgress in 0.60f..0.80f) {
                            val zoom = (tProgress - 0.60f) / 2f
                            updateBitmapRects(1.0f.coerceAtLeast(1.1f - zoom), true)
                            updateBitmapRects(1.1f.coerceAtMost(1f + zoom), false)
                            // Over 0.60..0.80 this fades from 255 down to 0.
                            rightAlpha = ((0.80f - tProgress) * 255f * 5f).toInt()
                        }
                        // The factor 10 fades from 255 to 0 within the last tenth of the run.
                        if (tProgress in 0.9f..1.0f) leftAlpha = ((1.0f - tProgress) * 255f * 10f).toInt()
                        // This mirrors the first half: an offset of 75 gives (150 - 100) / 100,
                        // which is half the width.
                        this.sliderX = ((2f * offset) - 100f) / 100f * this.width
                    }
                    invalidate()
                }
            }
            else -> {
                val holder = target as OverlayHolder
                val value = animation.animatedValue as Float
                holder.overlayPaint.setAlpha(value)
            }
        }
    }
}
