package baseonboarding

import app.ads3.AdLoadRequest
import app.prefs3.PreferenceStore
import onboarding2.OnboardingPageFragment
import onboardingcore.OnboardingHost

/** Template 3's name for the onboarding base: its store is [createAdConfig], its pages [buildPages]. */
abstract class BaseOnboardingActivity : onboardingbase.BaseOnboardingActivity(), OnboardingHost {
    abstract fun createAdConfig(): PreferenceStore
    abstract fun buildPages(): ArrayList<OnboardingViewPagerItem>

    override fun getNavigator() = createAdConfig()
    override fun createPages() = buildPages()
    override fun showNativeAd(request: AdLoadRequest) = requestNativeAd(request)
}

typealias OnboardingViewPagerItem = onboarding2.OnboardingViewPagerItem<OnboardingPageFragment>

