package app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import ads.fenrarix.AdManager
import app.nativeads.NativeAdView
import base.OnboardingBaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import onboarding2.OnboardingPageFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An onboarding page: its layout, its native ad (in the page's container, with a shimmer while it
 * loads) and Next.
 */
abstract class BaseOnboardingFragment : OnboardingPageFragment() {
    abstract fun layoutId(): Int
    abstract fun getNativeAdContainer(): FrameLayout
    abstract fun getShimmerContainer(): ShimmerFrameLayout

    final override val layoutId: Int get() = layoutId()

    /** True once the page's view exists: the preloads its selection starts may run. */
    val readyFlag = AtomicBoolean(false)

    /** Moves to the next page (after the last one, onboarding ends). */
    val onboardingHelper = OnboardingHelper()

    inner class OnboardingHelper {
        fun nextPage() = (requireActivity() as OnboardingBaseActivity).animateToNextScreen()
        fun indexOf(page: BaseOnboardingFragment) = (requireActivity() as OnboardingBaseActivity).pages.indexOfFirst { it.fragment === page }
    }

    private var adView: NativeAdView? = null

    open fun shouldShowNativeAd(): Boolean = true
    open fun onFragmentSelected() {}
    open fun onFragmentUnselected() {}
    open fun onAdLoadingStarted() {}
    open fun onAdPlaceholder() {}
    /** Runs once the page's view exists. */
    open fun onFragmentViewReady() {}

    /** The page's native ad view: the one its pager item was built with. */
    open fun createAdConfig(): NativeAdView? =
        (requireActivity() as OnboardingBaseActivity).pages.firstOrNull { it.fragment === this }?.adView

    fun getAdView(): NativeAdView? = adView

    fun onNextOnboardingClicked() = onboardingHelper.nextPage()

    fun onSkipClicked() = onboardingHelper.nextPage()

    override fun onPageShown() = onFragmentSelected()

    override fun onPageHidden() = onFragmentUnselected()

    // The native ad, loaded once when the page is first shown.
    override fun refreshUi() {
        if (adView != null) return
        val view = if (shouldShowNativeAd()) createAdConfig() else null
        if (view == null) {
            getNativeAdContainer().visibility = View.GONE
            getShimmerContainer().visibility = View.GONE
            onAdPlaceholder()
            return
        }
        adView = view
        view.setAdContainer(getNativeAdContainer())
        view.setShimmerLayout(getShimmerContainer())
        onAdLoadingStarted()
        val loaded = view.nativeAd
        if (loaded == null) {
            (requireActivity() as OnboardingBaseActivity).pages.firstOrNull { it.fragment === this }?.adLoadRequest
                ?.let { AdManager.getInstance().takePreloaded(it.preloadKey) }
                ?.let { view.showAd(it) } ?: view.requestAd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readyFlag.set(true)
        // A view the pager made again for this page shows the ad the page already holds.
        adView?.let { ad ->
            val shimmer = getShimmerContainer()
            ad.setAdContainer(getNativeAdContainer())
            ad.setShimmerLayout(shimmer)
            ad.nativeAd?.let {
                shimmer.visibility = View.GONE
                NativeAdView.populate(getNativeAdContainer(), it, ad.config.layoutId)
            }
        }
        onFragmentViewReady()
    }
}
