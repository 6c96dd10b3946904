/*
 * Runs a paged onboarding flow whose screen list and layout come from the onboarding config of
 * DebugConfigHolder. setupViews checks that the layout has the pager and the dots indicator, runs
 * the base setup, then binds the indicator to the pager. buildPages turns each configured item
 * into one pager item. Content screens get an OnboardingFragment plus an ad request and native
 * wrapper, and full-screen ad screens get an AdFullScreenFragment with neither. The first screen's
 * request is put together from whichever floor preload is ready and from remote flags.
 * finishOnboarding marks onboarding done, adds the chosen language to the extras and hands off to
 * DebugConfigHolder.launchNext.
 */
package com.elrino.firstopen.melrotia.onboarding

import app.ads3.AdLoadRequest
import ads.unit.AdUnitId
import analytics.firebaseAnalytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import baseonboarding.BaseOnboardingActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.AppController
import app.nativeads3.NativeOBConfigs
import app.nativeads3.OnboardingAdLoader
import app.systemconfig.OnboardingConfig.OnboardingItem
import baseonboarding.OnboardingViewPagerItem
import app.onboarding.AdFullScreenFragment
import app.onboarding.OnboardingFragment
import app.prefs3.PreferenceStore
import ads.fenrarix.AdManager
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.melrotia.config.DebugConfigHolder

class VslTemplate3OnboardingActivity : BaseOnboardingActivity() {

    /**
     * Resolved once, on first access, so layoutId and buildPages read the same onboarding config
     * for the life of the activity.
     */
    private val config by lazy {
        val appConfig = DebugConfigHolder.getConfig()
        return@lazy appConfig.getOnboardingConfig()
    }

    override val layoutId: Int get() = config.layoutId

    override fun createAdConfig(): PreferenceStore {
        return AppController.getInstance()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // A missing view fails here with a readable IllegalArgumentException, before the base
        // setup or the getters below try to use it.
        require(findViewById<View?>(R.id.viewPagerOnboarding) != null) {
            "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml"
        }

        require(findViewById<View?>(R.id.indicatorPageOnboarding) != null) {
            "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml"
        }

        super.setupViews(savedInstanceState)
        // The viewPager and dotsIndicator getters look the views up again on each access, so this
        // binds whatever the layout currently holds.
        dotsIndicator.setViewPager(viewPager)
    }

    /**
     * Builds one pager item per configured onboarding screen; content screens get a native ad request.
     */
    override fun buildPages(): ArrayList<OnboardingViewPagerItem> {
        // Each entry gives exactly one page, and the page index equals the entry's position in
        // this list.
        val adUnits = config.listOnboarding
        return adUnits.mapIndexed { index: Int, item: OnboardingItem ->
            when (item) {
                is OnboardingItem.OnboardingContent -> {
                    val adRequest = when {
                        // Only position 0 gets the floor logic. If the first entry is a
                        // full-screen ad, no content page takes this branch.
                        index == 0 -> {
                            // Xdd them config preload floor cho onboarding 1
                            var preloadFloor1Request: AdLoadRequest? = null

                            // Keys are checked in a fixed order and the first one preloaded wins.
                            // For example, if both _1 and _2 are preloaded, _1 is used. If none is
                            // preloaded, preloadFloor1Request stays null.
                            if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR")) {
                                preloadFloor1Request = NativeOBConfigs.buildOb1Config("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                            } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")) {
                                preloadFloor1Request = NativeOBConfigs.buildOb1Config("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                            } else if (AdManager.getInstance().isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")) {
                                preloadFloor1Request = NativeOBConfigs.buildOb1Config("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                            }

                            // Always built. It supplies the fallback unit id, request count and
                            // preload key when no floor request is ready.
                            val fetchConfig = NativeOBConfigs.buildOb1Config("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")

                            // Tinh toan adUnitId cua onboarding 1

                            var adUnitId = fetchConfig.adUnitId
                            // With a floor request, the id pairs the floor id with the all-price
                            // id when ShowOnb1NativeFlag is on, and is the floor id alone
                            // otherwise. Both ids must be AdUnitIdSingle, or the cast throws
                            // ClassCastException.
                            if (preloadFloor1Request != null) {

                                val isNativeOnUnitOB1 = FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowOnb1NativeFlag)
                                if (isNativeOnUnitOB1) {
                                    adUnitId = AdUnitId.AdUnitIdDouble(
                                        (preloadFloor1Request.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                                        (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                                    )
                                } else {
                                    adUnitId = preloadFloor1Request.adUnitId
                                }
                            } else {
                                // With nothing preloaded, the id pairs the first floor key's unit
                                // with the all-price unit only when hasFlagGroupTwo is true.
                                // Otherwise the single all-price id stays.
                                if (OnboardingAdLoader.hasFlagGroupTwo()) {
                                    adUnitId = AdUnitId.AdUnitIdDouble(
                                        (NativeOBConfigs.buildOb1Config("PRELOAD_KEY_NATIVE_OB1_2FLOOR").adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                                        (adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                                    )
                                }
                            }

                            // Build request, uu tien config da preload truoc
                            AdLoadRequest(
                                adUnitId = adUnitId,
                                requestCount = (preloadFloor1Request?.requestCount ?: fetchConfig.requestCount),
                                preloadKey = (preloadFloor1Request?.preloadKey ?: fetchConfig.preloadKey),
                                persistent = OnboardingAdLoader.hasFlagGroupTwo() || FlagsHolder.flags.isEnabled(
                                    OnboardingRemoteFlags.ShowOnb1NativeFlag
                                ),
                            )
                        }

                        else -> {
                            // Later content screens take their unit ids from the item's own
                            // nativeAdConfig and a layout chosen per index.
                            val nativeAdConfig = item.nativeAdConfig

                            NativeOBConfigs.buildContentConfig(
                                i = index,
                                layoutId = OnboardingAdLoader.resolveLayoutRes(
                                    index
                                ),
                                adUnitIds = nativeAdConfig.nativeAdIds,
                            )
                        }
                    }

                    // The native wrapper is created from the same request that the page stores, so
                    // the two describe the same ad.
                    return@mapIndexed OnboardingViewPagerItem(
                        fragment = OnboardingFragment().apply {
                            // The whole item goes under "ARG_SCREEN_TYPE". bundleOf throws
                            // IllegalArgumentException for a type a Bundle cannot hold.
                            arguments = bundleOf("ARG_SCREEN_TYPE" to item)
                        },
                        index = index, adLoadRequest = adRequest,
                        nativeWrapper = createNativeAdView(adRequest)
                    )
                }

                is OnboardingItem.OnboardingAdFullScreen -> {
                    // Full-screen ad pages carry no request and no native wrapper.
                    return@mapIndexed OnboardingViewPagerItem(
                        fragment = AdFullScreenFragment().apply {
                            arguments = bundleOf("ARG_SCREEN_TYPE" to item)
                        },
                        index = index,
                        adLoadRequest = null,
                        nativeWrapper = null
                    )
                }

                else -> throw IllegalStateException("No type declare for ${item.javaClass.simpleName}")
            }

        } as ArrayList<OnboardingViewPagerItem>
    }

    override fun finishOnboarding() {
        // Skipped entirely when firebaseAnalytics is null.
        firebaseAnalytics?.a(null, "complete_ob_flow")
        // Marked done before the next screen is launched.
        AppController.getInstance().markOnboardingDone()

        // Reuses the extras that started this activity, or an empty bundle. Any earlier value
        // under the language key is overwritten.
        val extras = intent.extras ?: bundleOf()
        extras.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE", AppController.getInstance().getSelectedLanguage()
        )

        DebugConfigHolder.launchNext(
            this,
            extras
        )
    }

    /**
     * Not cached: each access calls findViewById again.
     */
    override val viewPager: ViewPager get() = findViewById(R.id.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator get() = findViewById(R.id.indicatorPageOnboarding)
}
