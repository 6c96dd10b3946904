package base

import androidx.viewpager.widget.ViewPager
import android.os.Bundle
import ads.fenrarix.AdManager
import ads.unit.createAdConfig
import ads.unit.createAdController
import app.ads3.AdLoadRequest
import app.nativeads.NativeAdView
import onboarding2.OnboardingPageFragment
import onboarding2.OnboardingPagerAdapter
import onboarding2.OnboardingViewPagerItem

/**
 * The first-open onboarding: its pages in a ViewPager, each with its native ad; after the last page
 * [onFinished] runs.
 */
abstract class OnboardingBaseActivity : BaseActivity() {
    abstract val layoutId: Int
    abstract val viewPager: ViewPager
    abstract fun createPages(): ArrayList<OnboardingViewPagerItem<OnboardingPageFragment>>
    abstract fun onFinished()

    final override val layoutResId: Int get() = layoutId

    lateinit var pages: List<OnboardingViewPagerItem<OnboardingPageFragment>>

    open fun setupViews(savedInstanceState: Bundle?) {
        pages = createPages()
        val adapter = OnboardingPagerAdapter(supportFragmentManager, pages, this)
        adapter.viewPager = viewPager
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(adapter.pageChangeListener)
        // The first page is shown by the pager's listener once the pages are attached.
        viewPager.post { adapter.pageChangeListener.onPageSelected(viewPager.currentItem) }
    }

    override fun onPreCreate(savedInstanceState: Bundle?) = setupViews(savedInstanceState)

    /** A page's native ad (its layout is the request's count slot). */
    fun createNativeAdView(request: AdLoadRequest): NativeAdView =
        createAdController(this, this, createAdConfig(request.adUnitId, request.persistent, request.requestCount))

    /** A native ad view that shows the ad preloaded under the request's key, or loads one. */
    fun requestNativeAd(request: AdLoadRequest): NativeAdView = createNativeAdView(request).also { adView ->
        AdManager.getInstance().takePreloaded(request.preloadKey)?.let { adView.showAd(it) } ?: adView.requestAd()
    }

    /** The next page, or the end of onboarding after the last one. */
    fun animateToNextScreen() {
        if (viewPager.currentItem < pages.size - 1) viewPager.currentItem += 1 else onFinished()
    }
}
