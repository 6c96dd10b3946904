package app.base

import app.onboarding.BaseNativeOnboardingFragment
import base.OnboardingBaseActivity

/**
 * Template 3's name for the native onboarding page: [getScreenTypeLayout] is its layout,
 * [loadOnboardingAds] runs when the page is shown.
 */
abstract class BaseFragment : BaseNativeOnboardingFragment() {
    abstract fun getScreenTypeLayout(): Int
    open fun loadOnboardingAds() {}

    val isEnableOnboardingNative get() = canPreloadAds

    /** The pages of the pager this page sits in, in order. */
    fun flowGroup() = (requireActivity() as OnboardingBaseActivity).pages.map { it.fragment }

    override fun getScreenKind() = getScreenTypeLayout()
    override fun advanceStep() = loadOnboardingAds()
}
