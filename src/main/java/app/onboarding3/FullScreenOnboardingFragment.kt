package app.onboarding3

import android.widget.FrameLayout
import ads.fenrarix.AdManager
import app.fenrarix.ObPreloader
import app.nativeads.NativeAdView
import app.onboarding.BaseNativeOnboardingFragment

/**
 * Template 2's names for the full-screen onboarding page base: [getAdContainer], [titleRes] its
 * layout, its ad from [loadOnboardingAd], [onAdLoadRequested] when that ad starts loading.
 */
abstract class FullScreenOnboardingFragment : BaseNativeOnboardingFragment() {
    abstract fun getAdContainer(): FrameLayout
    abstract val titleRes: Int
    abstract fun loadOnboardingAd(): NativeAdView?
    open fun onAdLoadRequested() {}

    fun getOnboardingAd() = getAdView()
    fun onNextClick() = onNextOnboardingClicked()

    override fun getNativeAdContainer() = getAdContainer()
    override fun getScreenKind() = titleRes
    override fun createAdConfig() = loadOnboardingAd()
    override fun onAdLoadingStarted() = onAdLoadRequested()
}

internal val AdManager.Companion.preloadStore get() = AdManager.getInstance()
internal val ObPreloader.isObFullScreenPreloadEnabled get() = isObFullScreenPreloadEnabled()
internal val NativeAdView.state get() = stateFlow
