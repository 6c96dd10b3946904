/*
 * Serves onboarding page fragments to a ViewPager from a fixed list and tracks the selected
 * position for the page-change listener. At construction it registers a lifecycle observer that
 * removes that listener and drops the ViewPager on destroy.
 */
package onboarding2

import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter as d0_2
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

class OnboardingPagerAdapter<T : OnboardingPageFragment>(
    fm: FragmentManager,
    val pages: List<OnboardingViewPagerItem<T>>,
    lifecycleOwner: LifecycleOwner
) : d0_2(fm) {

    var viewPager: ViewPager? = null

    /**
     * -1 means nothing is selected yet; getOrNull then finds no page to hide on the first
     * selection.
     */
    var currentPosition = -1

    init {
        lifecycleOwner.lifecycle.addObserver(
            PagerLifecycleObserver(
                pager = this as OnboardingPagerAdapter<OnboardingPageFragment>
            )
        )
    }

    override fun getItem(position: Int): Fragment = pages[position].fragment

    override fun getCount(): Int {
        return pages.size
    }

    val pageChangeListener =
        PagerPageChangeListener(
            pager = this as OnboardingPagerAdapter<OnboardingPageFragment>
        )

    override fun saveState(): Parcelable? {
        return null
    }
}
