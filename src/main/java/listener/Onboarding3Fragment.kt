/*
 * Runs one onboarding page that shows a full-screen native ad, or a default full-screen view when
 * no ad can be shown or one is still loading. createAdConfig picks a preload key and ad unit from
 * the cached and preloaded ads, then asks the hosting onboarding activity to build the native ad
 * view. A single lazily created Boolean LiveData, read through getLoadingState, is the shared
 * switch: true hides the ad container and shows the default view and page indicator. It is set by
 * onAdLoadingStarted and by the ad state collector started in onFragmentSelected, and the observer
 * registered in onViewCreated applies it to the views. Selecting and unselecting the page log view
 * and completion analytics events, with the time spent on the page between the two.
 */
package listener

import app.ads3.AdLoadRequest
import ads.unit.AdUnitId
import tracking.AnalyticsHolder as FIRAnalytics
import androidx.core.os.bundleOf
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.ads.control.helper.adnative.params.NativeAdState
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.nativeads.NativeAdView
import ads.fenrarix.AdManager
import app.onboarding.BaseOnboardingFragment
import base.OnboardingBaseActivity as CoreOnboardingActivity
import app.ads.preload.AdPreloadHelper
import app.ads.preload.NativeOBUtils
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import app.systemconfig.OnboardingConfig
import utils.AdRequestUtils

class Onboarding3Fragment : BaseOnboardingFragment() {
    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Stamped on each selection and subtracted on unselection, so it stays 0 until the page has
     * been selected once.
     */
    private var viewStartMillis: Long = 0

    /**
     * Holds the current ad state collector so that a repeat selection cancels the old one first,
     * leaving one collector running at a time.
     */
    private var adStateJob: Job? = null

    override fun getNativeAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    // true hides the native ad and shows the default full-screen view instead
    private val adHiddenState = lazy {
        // True only when ads cannot be requested and none of the four full-screen preload keys is
        // preloaded. It is evaluated once, on first access, so later preload changes do not alter
        // the initial value.
        val noAdAvailable = AdRequestUtils.canRequestAds(requireActivity()).not()
                && AdManager.getInstance()
            .isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").not()
                && AdManager.getInstance()
            .isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1").not()
                && AdManager.getInstance()
            .isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2").not()
                && AdManager.getInstance()
            .isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE").not()
        // Starts true, meaning the default view is shown, when full-screen native is disabled or
        // no ad is available. Otherwise it starts false.
        MutableLiveData<Boolean>(
            AdPreloadHelper.isFullScreenNativeEnabled().not() || noAdAvailable
        )
    }

    override fun onAdPlaceholder() {}

    override fun layoutId(): Int {
        // Reads screenType, which throws IllegalArgumentException if ARG_SCREEN_TYPE was not
        // passed in the arguments.
        return screenType.value.layoutId
    }

    override fun onFragmentSelected() {
        viewStartMillis = System.currentTimeMillis()
        FIRAnalytics.firebaseAnalytics?.logEvent("ob3_view", null)
        // No collector is started when the base class returns no ad view. The indicator update
        // below still runs.
        getAdView()?.let { nativeAdView ->
            adStateJob?.cancel()
            adStateJob = lifecycleScope.launch {
                // whenStarted suspends the collection while the fragment is below STARTED, so view
                // updates run only while it is visible.
                whenStarted {
                    // collectLatest drops the handling of an older state as soon as a newer one
                    // arrives.
                    nativeAdView.stateFlow.asStateFlow().collectLatest { state ->
                        when (state) {
                            is NativeAdState.LoadedState -> {
                                // A loaded ad flips the shared state to false, and the observer
                                // then shows the ad container.
                                getLoadingState().value = false
                            }

                            NativeAdState.Clicked -> {
                                // A click switches back to the default view by marking the state
                                // as loading.
                                getLoadingState().value = true
                            }

                            NativeAdState.Closed -> Unit
                            // This branch edits the views directly without touching the LiveData,
                            // so the observer does not run. It shows the indicator, hides the
                            // default view, and hides the skip button when the fourth onboarding
                            // screen is enabled.
                            NativeAdState.Impression -> if (nativeAdView.nativeAd == null) {
                                requireActivity().findViewById<View>(R.id.indicatorPageOnboarding).visibility =
                                    View.VISIBLE
                                requireView().findViewById<View>(R.id.fullScreenDefaultView).visibility =
                                    View.GONE
                                getSkipButton().visibility = if (RemoteConfigHolder.config.getBoolean(
                                        TemplateRemoteConfig.EnableOnb4ScreenKey
                                    )
                                ) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            }

                            NativeAdState.Loading -> Unit
                        }
                    }
                }
            }
        }
        // Any state other than false, including null, leaves the page indicator visible on
        // selection.
        requireActivity().findViewById<View>(R.id.indicatorPageOnboarding).visibility =
            if (getLoadingState().value == false) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        super.onFragmentSelected()
    }

    override fun onFragmentUnselected() {
        super.onFragmentUnselected()
        val endTimeMillis = System.currentTimeMillis()
        // engagement_time is in milliseconds. For example, selecting at 10,000 and leaving at
        // 13,500 logs 3500.
        FIRAnalytics.firebaseAnalytics?.logEvent("ob3_complete", bundleOf("engagement_time" to endTimeMillis - viewStartMillis))
    }

    override fun onAdLoadingStarted() {
        // Marks the ad as loading, so the default view covers the page until the ad reaches
        // LoadedState.
        getLoadingState().value = true
    }


    override fun createAdConfig(): NativeAdView {
        val currentActivity = requireActivity() as CoreOnboardingActivity

        // Keys are tried in floor order (2FLOOR, then _1, then _2), first among cached ads and
        // then among AdManager preloads. The first match wins, and the result is null if none
        // matches.
        val nativeOB3ConfigQ = when {
            AdPreloadHelper.hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            }

            AdPreloadHelper.hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
                NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            }

            AdPreloadHelper.hasCachedAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
                Log.d("NativeAd","KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getNativeConfigOB3Showing")
                NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            }

            AdManager.getInstance()
                .isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> {
                NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            }

            AdManager.getInstance()
                .isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> {
                NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
            }

            AdManager.getInstance()
                .isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> {
                Log.d("NativeAd","KEY[PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2] getLoadingAd2FloorOB3Config")
                NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            }

            else -> null
        }

        // The all-price config is always built, and its ad unit is the fallback used when no floor
        // key matched and no full-screen config exists.
        val nativeAllPriceConfig = NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        val nativeAllPriceAdUnit = nativeAllPriceConfig.adUnitId

        var showAdUnit: AdUnitId = nativeAllPriceAdUnit

        if (nativeOB3ConfigQ != null) {
            val nativeOB3AdUnit = nativeOB3ConfigQ.adUnitId
            // With the flag on, a found unit A and the all-price unit B become AdUnitIdDouble(A,
            // B). Either cast throws ClassCastException if that unit is not an AdUnitIdSingle.
            showAdUnit = if (RemoteConfigHolder.config.getBoolean(
                    TemplateRemoteConfig.Show303Onb3NNativeKey
                )
            ) {
                // Pair the found ad unit with the all-price ad unit
                val firstAdUnit =
                    (nativeOB3AdUnit as AdUnitId.AdUnitIdSingle).adUnitId
                val secondAdUnit =
                    (nativeAllPriceAdUnit as AdUnitId.AdUnitIdSingle).adUnitId
                AdUnitId.AdUnitIdDouble(firstAdUnit, secondAdUnit)
            } else {
                nativeOB3AdUnit
            }
        } else if (AdPreloadHelper.hasFullScreenNativeConfig()) {
            // Reached when no floor key was cached or preloaded but a full-screen config exists.
            // The 2FLOOR unit is then paired with the all-price unit.
            val nativeOB3Ad2FloorConfig = NativeOBUtils.preloadFullScreenNativeAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
            val nativeOB3Ad2FloorAdUnit = nativeOB3Ad2FloorConfig.adUnitId

            val firstAdUnit =
                (nativeOB3Ad2FloorAdUnit as AdUnitId.AdUnitIdSingle).adUnitId
            val secondAdUnit =
                (nativeAllPriceAdUnit as AdUnitId.AdUnitIdSingle).adUnitId
            showAdUnit = AdUnitId.AdUnitIdDouble(firstAdUnit, secondAdUnit)
        }

        // Both values come from the matched floor config when there is one, and otherwise from the
        // all-price config. This includes the branch above, where the 2FLOOR unit is paired but
        // the all-price preload key is used.
        val preloadKey = nativeOB3ConfigQ?.preloadKey ?: nativeAllPriceConfig.preloadKey
        val requestCount = nativeOB3ConfigQ?.requestCount ?: nativeAllPriceConfig.requestCount

        val request = AdLoadRequest(
            adUnitId = showAdUnit,
            requestCount = requestCount,
            preloadKey = preloadKey,
            persistent = AdPreloadHelper.isFullScreenNativeEnabled()
        )
        // The cast at the top throws ClassCastException if the host activity is not the onboarding
        // base activity.
        return currentActivity.requestNativeAd(request)
    }

    fun getSkipButton(): View {
        return requireView().findViewById(R.id.btnSkip)
    }


    fun getLoadingState(): MutableLiveData<Boolean> {
        // Every caller gets the same LiveData instance. The first call runs the lazy block, which
        // needs an attached activity.
        return adHiddenState.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirstOpenSdk.logInfo("VslTemplate4Onboarding3BaseFragment is showing")
        // The required ids are checked before super.onViewCreated, so a layout missing any of them
        // fails at once with IllegalArgumentException.
        if (view.findViewById<View>(R.id.nativeAdView) == null)
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml")
        if (view.findViewById<View>(R.id.shimmer_container_native) == null)
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml")
        if (view.findViewById<View>(R.id.fullScreenDefaultView) == null)
            throw IllegalArgumentException("Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml")
        if (view.findViewById<View>(R.id.btnSkip) == null)
            throw IllegalArgumentException("Require id btnSkip as View for fragment_onboarding_ad_full_screen.xml")

        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<VslOnboardingNextButton?>(R.id.btnNextOnboarding)?.apply {
            // The next button's first state depends on whether the fourth onboarding screen is
            // enabled.
            setFirstState(RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.EnableOnb4ScreenKey))
            setOnClickListener {
                onNextOnboardingClicked()
            }
        }
        getSkipButton().setOnClickListener {
            onSkipClicked()
        }

        // Bound to viewLifecycleOwner, the observer also receives the current value on start, so
        // the initial state is applied. When true, the ad container and skip button are hidden and
        // the default view and indicator are shown. When false, this is reversed, though the skip
        // button stays hidden if the fourth screen is enabled.
        getLoadingState().observe(viewLifecycleOwner) { isLoading ->
            // Don't show AdFullScreen view while loading, instead show DefaultFullScreen
            getNativeAdContainer().visibility = if (isLoading) View.GONE else View.VISIBLE
            getSkipButton().visibility =
                if (isLoading || RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.EnableOnb4ScreenKey)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            requireView().findViewById<View>(R.id.fullScreenDefaultView).visibility =
                if (isLoading) View.VISIBLE else View.GONE
            requireActivity().findViewById<View>(R.id.indicatorPageOnboarding).visibility =
                if (isLoading) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
    }

    /**
     * Resolved on first use and cached. It throws if there are no arguments or if ARG_SCREEN_TYPE
     * holds no parcelable of this type.
     */
    private val screenType: Lazy<OnboardingConfig.OnboardingItem.OnboardingAdFullScreen> = lazy {
        val arguments = arguments
        if (arguments != null) {
            val type = arguments.getParcelable<OnboardingConfig.OnboardingItem.OnboardingAdFullScreen>("ARG_SCREEN_TYPE")
            if (type != null) return@lazy type
        }
        throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }
}
