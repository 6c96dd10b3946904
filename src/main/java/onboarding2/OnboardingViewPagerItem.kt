/*
 * Pairs a page fragment with its pager position and an optional ad request and view; the Int
 * constructor widens the index to Long.
 */
package onboarding2

import androidx.fragment.app.Fragment
import app.ads3.AdLoadRequest
import app.nativeads.NativeAdView

data class OnboardingViewPagerItem<T : Fragment>(
    val fragment: T,
    val positionOfViewPager: Long,
    val adLoadRequest: AdLoadRequest?,
    val adView: NativeAdView?
) {
    constructor(fragment: T, index: Int, adLoadRequest: AdLoadRequest?, nativeWrapper: NativeAdView?) :
        this(fragment, index.toLong(), adLoadRequest, nativeWrapper)
}
