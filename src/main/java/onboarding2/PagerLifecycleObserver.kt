/*
 * On the owner's ON_DESTROY, removes the adapter's page-change listener from its ViewPager and
 * clears the reference, so the adapter stops holding the view.
 */
package onboarding2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PagerLifecycleObserver(private val pager: OnboardingPagerAdapter<OnboardingPageFragment>) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            pager.viewPager?.removeOnPageChangeListener(pager.pageChangeListener)
            pager.viewPager = null
        }
    }
}
