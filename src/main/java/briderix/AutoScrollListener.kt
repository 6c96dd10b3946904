/*
 * Moves a banner pager forward on each animation repeat, wrapping to the first page after the
 * last; the other animator callbacks do nothing.
 */
package briderix

import android.animation.Animator

class AutoScrollListener(val holder: BannerViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
        // With three banners, page 2 wraps to 0.
        if (holder.currentPage < holder.adapter.banners.size - 1) {
            holder.currentPage++
        } else {
            holder.currentPage = 0
        }

        holder.binding.vpBanner.setCurrentItem(holder.currentPage)
    }
}
