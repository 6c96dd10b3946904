/*
 * Builds the onboarding pager from the first-open SDK's onboarding config, and on completion hands
 * control back to that SDK. createPages turns each config item into a pager entry in list order:
 * content items get an OnboardingFragment plus a native ad chosen by position, full-screen items
 * get VslFOOnboardingAdFullScreenFragment with no ad, and any other item type throws. setupViews
 * checks that the layout has the pager and dots views before the base setup runs, then links the
 * dots to the pager. finishOnboarding logs an event, marks onboarding as done in the shared prefs,
 * then starts the SDK with the incoming extras plus the chosen language.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.glorci.aiart.artgenerator.photoeditor.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.systemconfig.OnboardingConfig
import app.firstopen.FirstOpenSdk
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingAdFullScreenFragment as OnboardingAdFullScreenFragment
import app.ads2.OnboardingFragment
import app.onboarding2.OnboardingPrefs as SingletonHolder
import app.nativeads2.NativeObUtils
import app.nativeads2.createContentByIndex
import onboardingbase.BaseOnboardingActivity
import onboarding2.OnboardingViewPagerItem
import app.prefs3.PreferenceStore
import onboarding2.OnboardingPageFragment
import tracking.AnalyticsHolder

class VslFOOnboardingActivity : BaseOnboardingActivity() {

    /**
     * Read once, on first use; layoutId and createPages both use this same instance.
     */
    private val config: OnboardingConfig by lazy {
        FirstOpenSdk.getConfig().onboardingConfig()
    }

    override val layoutId: Int get() {
         return config.layoutId
    }

    override fun getNavigator(): PreferenceStore {
        return SingletonHolder.getInstance()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // require throws IllegalArgumentException with the message when the layout lacks the id,
        // so a wrong layout fails here before super.setupViews runs.
        require(findViewById<View>(R.id.viewPagerOnboarding) != null) { "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml" }
        require(findViewById<View>(R.id.indicatorPageOnboarding) != null) { "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml" }
        super.setupViews(savedInstanceState)
        dotsIndicator.setViewPager(viewPager)
    }

    override fun createPages(): java.util.ArrayList<OnboardingViewPagerItem<OnboardingPageFragment>> {
        val listOnboardingItem: List<OnboardingConfig.OnboardingItem> = config.listOnboarding
        val listOnboarding: ArrayList<OnboardingViewPagerItem<OnboardingPageFragment>> = ArrayList()
        // index is the item's position in the whole config list, full-screen items included, so
        // for [content, fullscreen, content] the content pages get native layouts 0 and 2.
        listOnboardingItem.forEachIndexed { index, item ->
            when (item) {
                is OnboardingConfig.OnboardingItem.OnboardingContent -> {
                    val listAdUnit = item.nativeAdConfig.nativeAdIds
                    val nativeAdType = NativeObUtils.getLayoutForIndex(index)
                    val nativeAd = createContentByIndex(index, nativeAdType, listAdUnit)
                    val fragment = OnboardingFragment().apply {
                        // bundleOf throws IllegalArgumentException if the item's type cannot go
                        // into a Bundle.
                        arguments = bundleOf("ARG_SCREEN_TYPE" to item)
                    }
                    listOnboarding.add(
                        OnboardingViewPagerItem(
                            fragment,
                            index,
                            nativeAd,
                            createNativeAdView(nativeAd)
                        )
                    )
                }

                is OnboardingConfig.OnboardingItem.OnboardingAdFullScreen -> {
                    val fragment = OnboardingAdFullScreenFragment().apply {
                        arguments = bundleOf("ARG_SCREEN_TYPE" to item)
                    }
                    // Full-screen pages carry no native ad and no ad view.
                    listOnboarding.add(OnboardingViewPagerItem(fragment, index, null, null))
                }

                else -> error("No type declare for ${item::class.java.simpleName}")
            }
        }
        return  listOnboarding
    }

    override fun finishOnboarding() {
        AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob_flow", null)
        SingletonHolder.getInstance().markOnboardingDone()
        // Extras from the launching intent are passed on, or an empty bundle when there are none.
        val extras = intent.extras ?: bundleOf()
        val fOSdk = FirstOpenSdk
        extras.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            SingletonHolder.getInstance().getSelectedLanguage()
        )
        // Called last, after the done flag and the language code are set.
        fOSdk.start(this, extras)
    }

    /**
     * Looked up with findViewById on each access rather than cached.
     */
    override val viewPager: ViewPager get() {
        return findViewById(R.id.viewPagerOnboarding)
    }

    val dotsIndicator: DotsIndicator get() {
        return findViewById(R.id.indicatorPageOnboarding)
    }

}
