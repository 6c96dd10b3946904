/*
 * Shows a full-screen onboarding page that holds either a native ad or a default view, and
 * switches between them through one boolean LiveData. When the page is selected it gets the ad
 * from the base fragment. While the fragment is started, it collects that ad's state flow and
 * flips the flag. The observer set up in onViewCreated applies the flag to the ad container, the
 * default view and the host activity's dots indicator. The ad request prefers a preloaded floor
 * key, falls back to the all-price key, and can merge both ad unit ids.
 */
package app.onboarding3

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.ads.control.helper.adnative.params.NativeAdState
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import ads.fenrarix.AdManager
import ads.unit.AdUnitId
import app.ads3.AdLoadRequest
import app.config.remote.FirstOpenConfigHolder
import app.config.remote.FirstOpenTemplateConfig
import app.nativeads.NativeAdView as AdContainer
import app.fenrarix.ObPreloader
import app.fenrarix.createObFullScreenPreload
import app.onboarding3.FullScreenOnboardingFragment as BaseOnboardingFragment
import onboardingcore.OnboardingHost
import app.systemconfig.OnboardingConfig
import app.config.remote.getBoolean2
import utils.AdRequestUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnboardingAdFullScreenFragment : BaseOnboardingFragment() {

    /**
     * true shows the default view and the dots and hides the ad container. It starts false only
     * when preload is enabled and either ads can be requested or one of the four keys is already
     * preloaded. It is lazy because requireActivity needs an attached fragment.
     */
    private val showAdState: MutableLiveData<Boolean> by lazy {
        // Example: preload enabled, ads not requestable and no key preloaded gives true, so the
        // default view shows first. With ads requestable it gives false and the ad container
        // shows.
        MutableLiveData(
            !ObPreloader.isObFullScreenPreloadEnabled || (
                    !AdRequestUtils.canRequestAds(requireActivity())
                    && !(
                        AdManager.preloadStore.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                                || AdManager.preloadStore.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                                || AdManager.preloadStore.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                                || AdManager.preloadStore.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                        )
                    )
        )
    }

    /**
     * The view is looked up on every call, so requireView throws if there is no view yet;
     * onViewCreated checks this id before the base class runs.
     */
    override fun getAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    /**
     * This returns the screen type's layout id rather than a string resource.
     */
    override val titleRes: Int
        get() = screenType.layoutId

    /**
     * The argument is read on first access, which throws IllegalArgumentException when it is
     * missing.
     */
    private val screenType: OnboardingConfig.OnboardingItem.OnboardingAdFullScreen by lazy {
        arguments?.getParcelable("ARG_SCREEN_TYPE") ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    /**
     * This holds the state collector so that selecting the page again cancels the old collector
     * before starting a new one.
     */
    private var adStateJob: Job? = null

    override fun onFragmentUnselected() {
    }

    override fun onAdLoadRequested() {
        // True shows the default view and the dots and hides the ad container until a LoadedState
        // sets it back to false.
        showAdState.value = true
    }

    override fun loadOnboardingAd(): AdContainer? {
        // The floor keys are checked in a fixed order, and only the first one that is preloaded is
        // used.
        val floorResult = if (AdManager.preloadStore.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")) {
            createObFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
        } else if (AdManager.preloadStore.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")) {
            createObFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        } else if (AdManager.preloadStore.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")) {
            createObFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
        } else null

        // The all-price preload is created whether or not a floor key was found.
        val allPriceResult = createObFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        val mergedAdUnitId = if (floorResult != null) {
            // When enabled by config, merge floor and all price ids: [floorId, allPriceId]
            if (FirstOpenConfigHolder.firstOpenConfig.getBoolean2(FirstOpenTemplateConfig.ShowNativeOnb3)) {
                // Example: floor id a and all-price id b give AdUnitIdDouble(a, b). Both casts
                // expect single ids.
                AdUnitId.AdUnitIdDouble(
                    (floorResult.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allPriceResult!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            } else floorResult.adUnitId
        } else if (ObPreloader.hasAnyObFullScreenFlag) {
            // No floor preloaded: still merge [floorId, allPriceId]
            AdUnitId.AdUnitIdDouble(
                (createObFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                (allPriceResult!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
            )
        } else allPriceResult?.adUnitId

        // The floor result's key and count win over the all-price result.
        val preloadKey = floorResult?.preloadKey ?: allPriceResult?.preloadKey
        val requestCount = floorResult?.requestCount ?: allPriceResult?.requestCount

        // If the id, the count or the key is missing, the method returns null and no ad is
        // requested.
        if (mergedAdUnitId != null && requestCount != null && !preloadKey.isNullOrEmpty()) {
            // The host activity must implement OnboardingHost, or this cast throws.
            return (requireActivity() as OnboardingHost).showFullScreenAd(AdLoadRequest(
                mergedAdUnitId,
                requestCount,
                null,
                true,
                preloadKey,
                ObPreloader.isObFullScreenPreloadEnabled
            ))
        } else return null
    }

    override fun onFragmentSelected() {
        // When there is no ad, no collector starts, and the flag keeps its current value.
        getOnboardingAd()?.let {
            adStateJob?.cancel()
            adStateJob = lifecycleScope.launch {
                // whenStarted pauses collection while the fragment is below STARTED, so views are
                // only touched while visible.
                whenStarted {
                    // collectLatest drops the handling of an older state when a newer one arrives.
                    it.state.collectLatest { state ->
                        when (state) {
                            is NativeAdState.LoadedState -> {
                                showAdState.value = false
                            }

                            NativeAdState.Clicked -> {
                                showAdState.value = true
                            }

                            NativeAdState.Impression -> if (it.nativeAd == null) {
                                // No native ad: show the indicator and hide the default view
                                (activity as VslTemplate2OnboardingActivity).dotsIndicator.isVisible = true
                                requireView().findViewById<View>(R.id.fullScreenDefaultView).isGone = true
                            }

                            NativeAdState.Closed -> Unit
                            NativeAdState.Loading -> Unit
                        }
                    }
                }
            }
        }
        (activity as VslTemplate2OnboardingActivity).dotsIndicator.isInvisible = showAdState.value == false
        super.onFragmentSelected()
    }

    override fun bindNextButton() {
        // The safe call lets layouts without a next button skip binding.
        requireView().findViewById<View>(R.id.btnNextOnboarding)?.setOnClickListener {
            onNextClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks throw IllegalArgumentException with a layout hint before the base class
        // looks up the same ids.
        require(view.findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        require(view.findViewById<View>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml"
        }
        require(view.findViewById<View>(R.id.fullScreenDefaultView) != null) {
            "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        // isVisible here means the default view is shown, so the ad container takes the opposite
        // value.
        showAdState.observe(viewLifecycleOwner) { isVisible ->
            getAdContainer().isVisible = !isVisible
            requireView().findViewById<View>(R.id.fullScreenDefaultView).isVisible = isVisible
            (activity as VslTemplate2OnboardingActivity).dotsIndicator.isInvisible = !isVisible
        }
    }
}
