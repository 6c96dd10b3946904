package com.elrino.firstopen.core.onboarding

import android.widget.FrameLayout
import app.nativeads.NativeAdView
import app.onboarding.BaseNativeOnboardingFragment
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Template 1's names for the full-screen onboarding page base: its ad from [loadNativeAd], [onAdHidden] when the page shows no ad, [onNextClicked] moves on.
 */
abstract class BaseOnboardingAdFragment : BaseNativeOnboardingFragment() {
    abstract fun nativeAdContainer(): FrameLayout
    abstract fun shimmerContainer(): ShimmerFrameLayout
    abstract fun loadNativeAd(): NativeAdView?
    open fun onAdHidden() {}

    fun getNativeAd() = getAdView()
    fun onNextClicked() = onNextOnboardingClicked()

    override fun getNativeAdContainer() = nativeAdContainer()
    override fun getShimmerContainer() = shimmerContainer()
    override fun createAdConfig() = loadNativeAd()
    override fun onAdPlaceholder() = onAdHidden()
}
