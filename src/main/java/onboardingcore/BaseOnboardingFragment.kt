package onboardingcore

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.ads3.AdLoadRequest
import app.nativeads.NativeAdView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Template 3's name for the onboarding page base: [nativeAdContainer], [shimmerView], its ad from
 * [loadAd]; [setupNextButton] once the view exists, [markNextClicked] when the page is left.
 */
abstract class BaseOnboardingFragment : app.onboarding.BaseOnboardingFragment() {
    abstract fun nativeAdContainer(): FrameLayout
    abstract fun shimmerView(): ShimmerFrameLayout
    abstract fun loadAd(): NativeAdView?
    open fun setupNextButton() {}
    open fun markNextClicked() {}
    open fun onAdLoading() {}

    fun getNativeAd() = getAdView()

    override fun getNativeAdContainer() = nativeAdContainer()
    override fun getShimmerContainer() = shimmerView()
    override fun createAdConfig() = loadAd()
    override fun onAdLoadingStarted() = onAdLoading()
    override fun onFragmentUnselected() = markNextClicked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNextButton()
    }
}

/** The onboarding activity as its pages see it: it builds a page's native ad view for a request. */
interface OnboardingHost {
    fun showNativeAd(request: AdLoadRequest): NativeAdView
    /** Template 2's name for it, on its full-screen page. */
    fun showFullScreenAd(request: AdLoadRequest) = showNativeAd(request)
}
