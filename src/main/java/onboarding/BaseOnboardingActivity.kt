/*
 * Maps OnboardingBaseActivity's hooks onto template 2's member names, forwarding each one to an
 * abstract or open method. The preference store, the page list and the finish callback come from
 * the subclass. View set-up and native ad requests pass straight through to the base.
 */
package onboarding

import android.os.Bundle
import app.ads3.AdLoadRequest
import app.prefs3.PreferenceStore
import base.OnboardingBaseActivity
import onboarding2.OnboardingPageFragment
import onboarding2.OnboardingViewPagerItem
import onboardingcore.OnboardingHost

/** Template 2's name for the onboarding base: its store is [adHelper], its pages [createFragments], its end [onOnboardingComplete]. */
abstract class BaseOnboardingActivity : OnboardingBaseActivity(), OnboardingHost {
    abstract val adHelper: PreferenceStore
    abstract fun createFragments(): ArrayList<OnboardingViewPagerItem<*>>
    abstract fun onOnboardingComplete()

    override val preferenceStore: PreferenceStore get() = adHelper

    /**
     * initViews calls the base setupViews directly. An override of initViews that calls super
     * therefore reaches the base set-up instead of looping back through setupViews.
     */
    open fun initViews(savedInstanceState: Bundle?) = super.setupViews(savedInstanceState)
    override fun setupViews(savedInstanceState: Bundle?) = initViews(savedInstanceState)

    @Suppress("UNCHECKED_CAST")
    override fun createPages() = createFragments() as ArrayList<OnboardingViewPagerItem<OnboardingPageFragment>>
    override fun onFinished() = onOnboardingComplete()

    fun createNativeAdHelper(request: AdLoadRequest) = createNativeAdView(request)
    override fun showNativeAd(request: AdLoadRequest) = requestNativeAd(request)
}
