package app.onboarding

import android.os.Bundle
import android.view.View
import base.OnboardingBaseActivity

/**
 * Template 1's name for the native onboarding page: [getScreenKind] is its layout, [advanceStep]
 * runs when the page is shown, [bindNextButton] once its view exists.
 */
abstract class BaseNativeOnboardingFragment : BaseOnboardingFragment() {
    abstract fun getScreenKind(): Int
    open fun hasPendingAd(): Boolean = true
    open fun advanceStep() {}
    open fun bindNextButton() {}

    val canPreloadAds get() = readyFlag

    /** The pager this page sits in. */
    inner class Navigator {
        private val activity get() = requireActivity() as OnboardingBaseActivity
        fun positionOf(page: BaseNativeOnboardingFragment) = activity.pages.indexOfFirst { it.fragment === page }
        fun moveNext() = activity.animateToNextScreen()
    }

    fun navigator() = Navigator()

    override fun layoutId(): Int = getScreenKind()
    override fun shouldShowNativeAd(): Boolean = hasPendingAd()
    override fun onFragmentSelected() = advanceStep()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindNextButton()
    }
}
