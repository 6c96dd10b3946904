/*
 * Builds and runs the onboarding pager for this template on top of OnboardingBaseActivity. Each of
 * up to four pages is added only when its remote-config switch is on, and its content is read from
 * the SDK onboarding list at a fixed index. The first page chooses its native ad request and
 * fragment by probing cached and preloaded ads under three keys in a set order, sometimes pairing
 * the found unit id with a default unit id. The second and fourth pages get indexed native ad
 * requests, and the third page has no ad. When onboarding finishes, a completion event is logged
 * and control passes to FirstOpenSdk.onShown with the selected language code.
 */
package com.elrino.firstopen.vsltemplate4.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.glorci.aiart.artgenerator.photoeditor.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import base.OnboardingBaseActivity
import app.ads.preload.AdPreloadHelper
import app.ads.preload.NativeOBUtils
import app.ads3.AdLoadRequest
import app.onboarding.vsltemplate4.OnboardingFragment
import app.onboarding2.OnboardingPrefs
import app.prefs3.PreferenceStore
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import app.systemconfig.OnboardingConfig
import app.ui.onboarding4.Template4Onboarding11Fragment
import app.ui.onboarding4.Template4Onboarding12Fragment
import app.ui.onboarding4.Template4Onboarding13Fragment
import app.ui.onboarding4.Template4Onboarding14Fragment
import app.util.lazyFastUnsafe as lazyF
import app.util.restartApp
import ads.unit.AdUnitId
import listener.Onboarding3Fragment
import onboarding.Onboarding2Fragment
import onboarding2.OnboardingPageFragment
import onboarding2.OnboardingViewPagerItem
import tracking.AnalyticsHolder

class VslTemplate4OnboardingActivity : OnboardingBaseActivity() {

    /**
     * Resolved once on first access, so changes made to FirstOpenSdk.config after that are not
     * seen by this activity.
     */
    private val config by lazyF {
        FirstOpenSdk.config.onboardingConfig
    }

    /**
     * The layout comes from config, so whichever layout it names must contain the two views that
     * setupViews checks for.
     */
    override val layoutId: Int
        get() = config.layoutId

    override val preferenceStore: PreferenceStore
        get() = OnboardingPrefs.instance

    override fun setupViews(savedInstanceState: Bundle?) {
        // These checks run before the base setup, so a layout without these ids fails at once with
        // these messages. Only the presence of each view is checked; a view of the wrong type
        // would fail later, when the viewPager or dotsIndicator getter casts it.
        requireNotNull(findViewById<View?>(R.id.viewPagerOnboarding)) { "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml" }
        requireNotNull(findViewById<View?>(R.id.indicatorPageOnboarding)) { "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml" }
        super.setupViews(savedInstanceState)
        dotsIndicator.setViewPager(viewPager)
    }

    /**
     * Pages are appended in the fixed order 1, 2, 3, 4. The positionOfViewPager of each page is
     * the list size at the moment it is added, so it is the page's index among the enabled pages
     * only.
     */
    override fun createPages(): ArrayList<OnboardingViewPagerItem<OnboardingPageFragment>> {
        val pages = arrayListOf<OnboardingViewPagerItem<OnboardingPageFragment>>()

        // This local config shadows the lazy property, so the remote switches are read here while
        // this.config supplies the onboarding list.
        val config = RemoteConfigHolder.config
        if (config.getBoolean(TemplateRemoteConfig.EnableOnb1ScreenKey)) {
            // Throws if the list has no item at index 0 or if that item is not an
            // OnboardingContent.
            val content =
                this.config.listOnboarding[0] as OnboardingConfig.OnboardingItem.OnboardingContent
            // Picks the first key that has a cached ad in AdPreloadHelper, checking 2FLOOR, then
            // _1, then _2. If none is cached, it tries the same keys in the same order against
            // AdManager preloads. The result is null if neither source has any of the three keys.
            val adLoadRequest: AdLoadRequest? =
                if (AdPreloadHelper.hasCachedAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR")) {
                    NativeOBUtils.preloadFirstNativeAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                } else if (AdPreloadHelper.hasCachedAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")) {
                    NativeOBUtils.preloadFirstNativeAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                } else if (AdPreloadHelper.hasCachedAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")) {
                    NativeOBUtils.preloadFirstNativeAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                } else {
                    //load priority
                    if (ads.fenrarix.AdManager.getInstance()
                            .isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                    ) {
                        NativeOBUtils.preloadFirstNativeAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                    } else if (ads.fenrarix.AdManager.getInstance()
                            .isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                    ) {
                        NativeOBUtils.preloadFirstNativeAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1")
                    } else if (ads.fenrarix.AdManager.getInstance()
                            .isPreloaded("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                    ) {
                        NativeOBUtils.preloadFirstNativeAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                    } else {
                        null
                    }
                }
            // Built whether or not a keyed request was found. Its unit id is the starting value,
            // and its preload key and request count are the fallback used below.
            val defaultAdRequest = NativeOBUtils.preloadFirstNativeAd("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
            var adUnitId: AdUnitId = defaultAdRequest.adUnitId
            if (adLoadRequest != null) {
                val show3NNative = config.getBoolean(TemplateRemoteConfig.Show301Onb1NNativeKey)
                val firstObAdUnitId = adLoadRequest.adUnitId
                // With the switch on, the found unit id and the default unit id are paired, with
                // the found id first. Both casts throw if either id is not an AdUnitIdSingle.
                adUnitId = if (show3NNative) {
                    val adUnitIdSingle = (firstObAdUnitId as AdUnitId.AdUnitIdSingle)
                    val defaultSingle = (adUnitId as AdUnitId.AdUnitIdSingle)
                    AdUnitId.AdUnitIdDouble(
                        adUnitIdSingle.adUnitId,
                        defaultSingle.adUnitId
                    )
                } else {
                    firstObAdUnitId
                }
            } else {
                // With no keyed request, the 2FLOOR unit id is paired with the default only when
                // hasObNativeConfig holds; otherwise the default single id stays. The request
                // built here is local to this block, so the preload key and count below still come
                // from the default request.
                if (AdPreloadHelper.hasObNativeConfig()) {
                    val adLoadRequest =
                        NativeOBUtils.preloadFirstNativeAd(key = "PRELOAD_KEY_NATIVE_OB1_2FLOOR")
                    val firstObAdUnitId = adLoadRequest.adUnitId
                    val adUnitIdSingle = (firstObAdUnitId as AdUnitId.AdUnitIdSingle)
                    val defaultSingle = (adUnitId as AdUnitId.AdUnitIdSingle)
                    adUnitId =
                        AdUnitId.AdUnitIdDouble(adUnitIdSingle.adUnitId, defaultSingle.adUnitId)
                }
            }
            // Both values come from the keyed request when there is one, and otherwise from the
            // default request.
            val preloadKey = adLoadRequest?.preloadKey ?: defaultAdRequest.preloadKey
            val requestCount = adLoadRequest?.requestCount ?: defaultAdRequest.requestCount
            val adLoadRequest2 = AdLoadRequest(
                adUnitId = adUnitId,
                requestCount = requestCount,
                preloadKey = preloadKey,
                persistent = AdPreloadHelper.isObNativeEnabled()
            )
            // This check uses only the AdPreloadHelper cache, not AdManager preloads. A request
            // found only through AdManager therefore still gets Template4Onboarding14Fragment.
            val fragment = when {
                AdPreloadHelper.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR") -> {
                    Template4Onboarding11Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to content) }
                }

                AdPreloadHelper.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_1") -> {
                    Template4Onboarding12Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to content) }
                }

                AdPreloadHelper.hasCachedAd("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2") -> {
                    Template4Onboarding13Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to content) }
                }

                else -> {
                    Template4Onboarding14Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to content) }
                }
            }
            // Always position 0, because this is the first page that can be added.
            pages += OnboardingViewPagerItem(
                fragment = fragment,
                positionOfViewPager = 0,
                adLoadRequest = adLoadRequest2,
                adView = createNativeAdView(adLoadRequest2)
            )
        }
        if (config.getBoolean(TemplateRemoteConfig.EnableOnb2ScreenKey)) {
            val content =
                this.config.listOnboarding[1] as OnboardingConfig.OnboardingItem.OnboardingContent
            // Requests indexed native ads for index 1, using the layout id cached for that index
            // and the ad ids from this page's content.
            val adLoadRequest = NativeOBUtils.preloadIndexedNativeAds(
                1, AdPreloadHelper.getCachedLayoutId(1),
                content.nativeAd.nativeAdIds
            )
            val fragment = Onboarding2Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to content) }
            // Example: with page 1 disabled, pages.size is 0 here, so this page sits at position
            // 0.
            pages += OnboardingViewPagerItem(
                fragment = fragment,
                positionOfViewPager = pages.size.toLong(),
                adLoadRequest = adLoadRequest,
                adView = createNativeAdView(adLoadRequest)
            )
        }
        if (config.getBoolean(TemplateRemoteConfig.EnableOnb3ScreenKey)) {
            // The item at index 2 must be the full-screen type. This page carries no native ad
            // request and no ad view.
            val content =
                this.config.listOnboarding[2] as OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
            val fragment = Onboarding3Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to content) }
            pages += OnboardingViewPagerItem(
                fragment = fragment,
                positionOfViewPager = pages.size.toLong(),
                adLoadRequest = null,
                adView = null
            )
        }
        if (config.getBoolean(TemplateRemoteConfig.EnableOnb4ScreenKey)) {
            val content =
                this.config.listOnboarding[3] as OnboardingConfig.OnboardingItem.OnboardingContent
            // Same approach as page 2, but for list index 3 and the layout id cached for index 3.
            val adLoadRequest = NativeOBUtils.preloadIndexedNativeAds(
                3, AdPreloadHelper.getCachedLayoutId(3),
                content.nativeAd.nativeAdIds
            )
            val fragment = OnboardingFragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to content) }
            pages += OnboardingViewPagerItem(
                fragment = fragment,
                positionOfViewPager = pages.size.toLong(),
                adLoadRequest = adLoadRequest,
                adView = createNativeAdView(adLoadRequest)
            )
        }
        // The list is empty when all four remote switches are off.
        return pages
    }

    override fun onFinished() {
        // The event is skipped when firebaseAnalytics is null.
        AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob_flow", null)
        // The incoming extras, or an empty bundle when there are none, carry the selected language
        // code to FirstOpenSdk.onShown.
        val intentData = intent.extras ?: bundleOf()
        intentData.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            OnboardingPrefs.instance.getSelectedLanguage()
        )
        FirstOpenSdk.onShown(this, intentData)
    }

    /**
     * Each read calls findViewById again; the view is not cached.
     */
    override val viewPager: ViewPager
        get() = findViewById(R.id.viewPagerOnboarding)

    val dotsIndicator: DotsIndicator
        get() = findViewById(R.id.indicatorPageOnboarding)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restarts when the SDK is not initialised or the config template is missing. super.onCreate is
        // still called afterwards.
        if (!FirstOpenSdk.isInitialized || FirstOpenSdk.configTemplate == null) {
            this.restartApp()
        }
        super.onCreate(savedInstanceState)
    }
}
