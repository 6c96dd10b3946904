/*
 * Builds the template-2 onboarding pager from the onboarding config held by VslTemplate2Manager.
 * Each config item becomes either a content page with its own native ad request or a full-screen
 * ad page. initViews checks that the layout has the required views before handing off to the base
 * class. The dots indicator is then bound to the pager. On completion, the activity forwards its
 * extras plus the selected language to the next template-2 step.
 */
package com.elrino.firstopen.vsltemplate2.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.glorci.aiart.artgenerator.photoeditor.R
import tracking.AnalyticsHolder as AppHelper
import onboarding.BaseOnboardingActivity
import onboarding2.OnboardingViewPagerItem
import preferences.PreferenceStore
import app.onboarding2.OnboardingPrefs as Singleton
import app.systemconfig.OnboardingConfig
import vsltwo.VslTemplate2Manager
import app.fenrarix.ObPreloader
import vsltwoads.ObRequestFactory
import app.onboarding3.OnboardingAdFullScreenFragment
import app.onboarding3.Template2OnboardingFragment

class VslTemplate2OnboardingActivity : BaseOnboardingActivity() {

    /**
     * Read lazily, so the manager's config is fetched on first use, when layoutId is first read,
     * and then reused.
     */
    private val config by lazy { VslTemplate2Manager.getConfig().onboardingConfig }

    override val layoutId: Int
        get() = config.layoutId

    override val adHelper: PreferenceStore
        get() = Singleton.getInstance()

    override fun initViews(savedInstanceState: Bundle?) {
        // Both checks throw IllegalArgumentException before super.initViews runs, so a layout
        // without these ids fails with a named message.
        require(findViewById<View?>(R.id.viewPagerOnboarding) != null) {
            "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
        }
        require(findViewById<View?>(R.id.indicatorPageOnboarding) != null) {
            "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
        }

        super.initViews(savedInstanceState)

        // Binding happens after super.initViews, once the base class has set up the pager.
        dotsIndicator.setViewPager(viewPager)
    }

    override fun createFragments(): ArrayList<OnboardingViewPagerItem<*>> {
        // The index is the page position. It selects the stored layout for that page and is passed
        // on with the page item.
        return config.listOnboarding.mapIndexed { index, it ->
            when (it) {
                is OnboardingConfig.OnboardingItem.OnboardingContent -> {
                    val adUnitIds = it.nativeAdConfig.nativeAdIds

                    // Worked case: the third item has index 2, so its request uses
                    // ObPreloader.readObLayout(2) and that item's nativeAdIds.
                    ObRequestFactory.createOnboardingRequest(
                        index,
                        ObPreloader.readObLayout(index),
                        adUnitIds
                    ).let { request ->
                        val fragment = Template2OnboardingFragment()
                        // The whole config item is passed under ARG_SCREEN_TYPE for the fragment
                        // to render.
                        fragment.arguments = bundleOf("ARG_SCREEN_TYPE" to it)
                        OnboardingViewPagerItem(
                            fragment,
                            index,
                            request,
                            createNativeAdHelper(request)
                        )
                    }
                }
                is OnboardingConfig.OnboardingItem.OnboardingAdFullScreen -> {
                    val fragment = OnboardingAdFullScreenFragment()
                    fragment.arguments = bundleOf("ARG_SCREEN_TYPE" to it)
                    // Full-screen ad pages get no request and no ad helper from this activity.
                    OnboardingViewPagerItem(
                        fragment,
                        index,
                        null,
                        null
                    )
                }
                else -> error("No type declare for ${it::class.java.simpleName}")
            }
        }.let { ArrayList<OnboardingViewPagerItem<*>>(it) }
    }

    override fun onOnboardingComplete() {
        AppHelper.firebaseAnalytics?.logEvent("complete_ob_flow", null)
        Singleton.getInstance().let {
            it.prepareFlow()
            // When the intent has no extras, an empty bundle is used. The selected language is
            // written into whichever bundle was picked before start runs.
            val bundle = intent.extras ?: bundleOf()
            VslTemplate2Manager.start(
                this@VslTemplate2OnboardingActivity,
                bundle.apply {
                    putString(
                        "ARG_KEY_SELECTED_LANGUAGE_CODE",
                        Singleton.getInstance().selectedLanguage
                    )
                }
            )
        }
    }

    override val viewPager: ViewPager get() {
        // Looked up on every access rather than cached.
        return findViewById(R.id.viewPagerOnboarding)
    }

    val dotsIndicator: DotsIndicator get() {
        return findViewById(R.id.indicatorPageOnboarding)
    }
}
