/*
 * Holds a banner carousel row; the constructor wires an adapter and an indicator to the pager,
 * while the listener classes share currentPage to advance and track pages.
 */
package briderix

import ui.home.BannerAdapter
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerPagerBindingBase
import app.util.LazyFactory

class BannerViewHolder(val binding: BannerPagerBindingBase) : RecyclerView.ViewHolder(binding.root) {
    val adapter by LazyFactory.create { BannerAdapter() }
    var currentPage = INITIAL_PAGE
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
    val delayMs: Long = 5_000

    init {
        binding.apply {
            vpBanner.apply {
                // Qualified because inside vpBanner.apply a bare adapter is the pager's own
                // property.
                adapter = this@BannerViewHolder.adapter
                isUserInputEnabled = false
                offscreenPageLimit = 1
            }
            indBanner.setViewPager2(vpBanner)
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
