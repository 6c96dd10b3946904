/*
 * Listens to a slider animator: when it starts, it zeroes the slider view's left and right alpha;
 * cancel, end and repeat are ignored.
 */
package intro

import android.animation.Animator
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity

class IntroSliderAnimatorListener(private val activity: IntroToolsActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * The reset makes the per-frame fades start from fully transparent.
     */
    override fun onAnimationStart(animation: Animator) {
        activity.binding.sliderView.apply {
            rightAlpha = 0
            leftAlpha = 0
        }
    }
}
