/*
 * Shows one onboarding page that holds a full-screen native ad, with a default view in its place
 * when the ad is missing. A Boolean LiveData, true while the default view replaces the ad, is the
 * shared state. The ad-state collector, the loading hook and the start-up calculation all write
 * it. An observer set up in onViewCreated turns it into visibility for the ad container, the
 * default view and the activity's dots indicator. loadNativeAd picks ad unit ids and a preload key
 * from the preload store and hands the request to the onboarding activity.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.systemconfig.OnboardingConfig
import app.util.LazyFactory
import kotlinx.coroutines.flow.collectLatest as collectEach
import utils.AdRequestUtils
import app.nativeads.NativeAdView
import app.nativeads2.NativeObUtils
import app.nativeads2.findFullScreenRequest
import app.nativeads2.getPreloadStore
import app.nativeads2.hasKey
import app.ads3.AdLoadRequest
import ads.remoteconfig.RemoteConfigs
import ads.remoteconfig.RemoteFirstOpenConfig
import ads.fenrarix.AdManager
import com.ads.control.helper.adnative.params.NativeAdState
import ads.unit.AdUnitId
import com.elrino.firstopen.core.onboarding.BaseOnboardingAdFragment
import base.OnboardingBaseActivity as FOCoreOnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow

/**
 * Fills the base class's hooks with this layout's views and adds the ad-versus-default-view
 * switching.
 */
class VslFOOnboardingAdFullScreenFragment : BaseOnboardingAdFragment() {
    override fun nativeAdContainer(): FrameLayout {
        // The id is checked in onViewCreated, so a layout without it fails there rather than here.
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun shimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    override fun onAdHidden() {}

    override fun getScreenKind(): Int {
        // Reads the lazily parsed argument, so this throws when ARG_SCREEN_TYPE is missing.
        return screenType.layoutId
    }

    /**
     * Holds the running collector so that selecting the page again replaces it instead of adding a
     * second one.
     */
    private var adStateJob: Job? = null

    override fun onFragmentSelected() {
        getNativeAd()?.let { nativeAd ->
            adStateJob?.cancel()
            // whenStarted suspends the block while the fragment is below STARTED, so no views are
            // touched while the page is in the background.
            adStateJob = lifecycleScope.launch {
                whenStarted {
                    // With collectLatest, a new ad state cancels any handling still running for
                    // the previous one.
                    nativeAd.stateFlow.asStateFlow().collectEach { adState ->
                        when (adState) {
                            is NativeAdState.LoadedState -> getAdState().value = false
                            NativeAdState.Clicked -> getAdState().value = true
                            NativeAdState.Impression -> {
                                // This reacts to an impression only when the wrapper holds no
                                // loaded native ad. It shows the dots and hides the default view
                                // directly, without changing the LiveData.
                                if (nativeAd.nativeAd == null) {
                                    (activity as VslFOOnboardingActivity).dotsIndicator.isVisible =
                                        true
                                    requireView().findViewById<View>(R.id.fullScreenDefaultView).isVisible =
                                        false
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
        (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
            if (getAdState().value == false) View.INVISIBLE else View.VISIBLE
        // The dots visibility is taken from the current state before the base class runs. False,
        // meaning the ad is shown, makes the dots INVISIBLE, so they still keep their layout
        // space.
        super.onFragmentSelected()
    }

    override fun bindNextButton() {
        // The safe call means a layout without this button simply gets no listener.
        requireView().findViewById<View>(R.id.btnNextOnboarding)?.setOnClickListener {
            onNextClicked()
        }
    }

    override fun onAdLoadingStarted() {
        // While loading, the state is true, so the default view covers the empty ad container.
        getAdState().value = true
    }

    override fun loadNativeAd(): NativeAdView? {
        // The three two-floor keys are tried in order, and the first one present wins. For
        // example, if only _1 and _2 exist, the _1 request is used.
        val twoFloorRequest = when {
            AdManager.getPreloadStore()
                .hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") -> findFullScreenRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
            )

            AdManager.getPreloadStore()
                .hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") -> findFullScreenRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
            )

            AdManager.getPreloadStore()
                .hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") -> findFullScreenRequest(
                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
            )

            else -> null
        }
        // This is looked up whatever the two-floor result, because both branches below may combine
        // it.
        val allRequest = findFullScreenRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        // Combine the two-floor unit with the all-price unit when enabled or preloaded
        val adUnitId = when {
            twoFloorRequest != null -> {
                // When the remote flag is on, the two single ids are paired, with the two-floor id
                // first and the all-price id second.
                if (RemoteConfigs.config.getBoolean2(RemoteFirstOpenConfig.Show303Onboarding3NativePref)) {
                    AdUnitId.AdUnitIdDouble(
                        (twoFloorRequest.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                        (allRequest!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                    )
                } else {
                    twoFloorRequest.adUnitId
                }
            }

            // This is reached only when no two-floor key was found. It then looks up the base
            // two-floor key again and pairs it with the all-price id.
            NativeObUtils.isFullScreenPreloaded() -> {
                val twoFloorPreloaded = findFullScreenRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                AdUnitId.AdUnitIdDouble(
                    (twoFloorPreloaded!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId,
                    (allRequest!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                )
            }

            else -> {
                // Falls back to the all-price unit alone. This is null when that request is also
                // absent.
                allRequest?.adUnitId
            }
        }
        // The key and count follow the two-floor request when one was found, even when the unit
        // ids are paired with all-price.
        val preloadKey = twoFloorRequest?.preloadKey ?: allRequest?.preloadKey
        val requestCount = twoFloorRequest?.requestCount ?: allRequest?.requestCount

        // Returning null here means no ad view: the unit, the count or a non-empty key is missing.
        return if (adUnitId != null
            && requestCount != null
            && !preloadKey.isNullOrEmpty()
        ) {
            // The request is reloaded automatically, has no maximum count, and is kept only when
            // full-screen ads are available.
            val adRequest = AdLoadRequest(
                adUnitId = adUnitId,
                requestCount = requestCount,
                maxCount = null,
                autoReload = true,
                preloadKey = preloadKey,
                persistent = NativeObUtils.isFullScreenAvailable()
            )
            (requireActivity() as FOCoreOnboardingActivity).requestNativeAd(adRequest)
        } else {
            null
        }
    }

    fun getAdState(): MutableLiveData<Boolean> {
        return adStateLiveData.value
    }

    // Holds true while the default full-screen view is shown instead of the ad
    private val adStateLiveData = LazyFactory.create {
        // This is computed on first access, so it needs the fragment attached to an activity.
        val isAdNull = when {
            // When ads can be requested, the keys are not checked at all.
            AdRequestUtils.canRequestAds(requireActivity()) -> false
            else -> !AdManager.getPreloadStore().hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                    && !AdManager.getPreloadStore().hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                    && !AdManager.getPreloadStore().hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                    && !AdManager.getPreloadStore().hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        }
        // True means the default view replaces the ad. It is true when full-screen ads are
        // unavailable, or when no full-screen preload key exists and ads can't be requested.
        // For example, available with no keys gives true, and available with ads requestable
        // gives false.
        MutableLiveData(!NativeObUtils.isFullScreenAvailable() || isAdNull)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each required view is checked before super.onViewCreated, so a wrong layout fails with a
        // message that names the missing id.
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml")
        }
        if (view.findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml")
        }
        if (view.findViewById<View>(R.id.fullScreenDefaultView) == null) {
            throw IllegalArgumentException("Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml")
        }

        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is dropped with the view. A true value
        // hides the ad container and shows both the default view and the dots.
        getAdState().observe(viewLifecycleOwner) { isAdNull ->
            nativeAdContainer().isVisible = !isAdNull
            requireView().findViewById<View>(R.id.fullScreenDefaultView).isVisible = isAdNull
            (activity as VslFOOnboardingActivity).dotsIndicator.visibility =
                if (!isAdNull) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * The screen type argument is required, and getScreenKind depends on it, so a missing argument
     * throws.
     */
    private val screenType: OnboardingConfig.OnboardingItem.OnboardingAdFullScreen by LazyFactory.create {
        // The argument is read once, on first use of screenType.
        arguments?.getParcelable("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    companion object {
        private const val ZERO = 0
    }
}
