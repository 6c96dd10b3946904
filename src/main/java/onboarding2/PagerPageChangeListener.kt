/*
 * Reacts only to page selection. It hides the current fragment, records the new position, then
 * runs the new fragment's one-time UI update and onPageShown.
 */
package onboarding2

import androidx.viewpager.widget.ViewPager

class PagerPageChangeListener(private val pager: OnboardingPagerAdapter<OnboardingPageFragment>) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        pager.pages
            .getOrNull(pager.currentPosition)
            ?.fragment
            ?.onPageHidden()

        // Assigned between the two lookups so the hide call above still sees the old index.
        pager.currentPosition = position

        pager.pages
            .getOrNull(position)
            ?.fragment
            ?.let { fragment ->
                fragment.updateUi(false)
                fragment.onPageShown()
            }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
