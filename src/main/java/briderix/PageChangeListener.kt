/*
 * Copies each newly selected pager position into the holder's currentPage, so auto-advance
 * continues from that page.
 */
package briderix

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(val holder: BannerViewHolder) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position != holder.currentPage) {
            holder.currentPage = position
        }
    }
}
