/*
 * Shows a full-screen onboarding page that displays either a native ad or a default view, switched
 * by one Boolean LiveData where true means the default view. loadAd chooses ad unit ids from
 * preload availability and remote flags, then asks the hosting activity to show the ad.
 * onViewCreated observes the LiveData to toggle the ad container, the default view and the
 * activity's dots indicator. onFragmentSelected collects the ad's state flow while started and
 * updates that LiveData. The activity must be a VslTemplate3OnboardingActivity that also
 * implements OnboardingHost, and the arguments must hold "ARG_SCREEN_TYPE".
 */
package app.onboarding

import ads.unit.AdUnitId
import app.ads3.AdLoadRequest
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.ads.control.helper.adnative.params.NativeAdState
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.nativeads.NativeAdView
import ads.fenrarix.AdManager
import app.nativeads3.NativeOBConfigs
import app.nativeads3.OnboardingAdLoader
import onboardingcore.BaseOnboardingFragment
import onboardingcore.OnboardingHost
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.systemconfig.OnboardingConfig
import app.util.AdUnitListUtils
import app.nativeads3.isPreloadAvailable
import utils.AdRequestUtils

class AdFullScreenFragment : BaseOnboardingFragment() {

    /**
     * The layout comes from the parcelable screen type, so calling this without the argument
     * throws IllegalArgumentException.
     */
    override fun layoutId(): Int {
        return screenType.layoutId
    }

    override fun nativeAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun shimmerView(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    /**
     * Each selection cancels the previous collector before launching a new one, so reselecting the
     * page never leaves two collectors updating the LiveData.
     */
    private var adStateJob: Job? = null

    override fun onFragmentSelected() {
        val nAd = getNativeAd()
        if (nAd != null) {
            adStateJob?.cancel()
            adStateJob = lifecycleScope.launch {
                whenStarted {
                    with(nAd) {
                        // collectLatest drops handling of an older state as soon as a newer one
                        // arrives.
                        stateFlow.asStateFlow().collectLatest {
                            when (it) {
                                is NativeAdState.LoadedState -> {
                                    // A loaded ad sets false, so the observer shows the ad
                                    // container and hides the default view.
                                    getAdsFlow().value = false
                                }

                                NativeAdState.Clicked -> {
                                    // After a click the page falls back to the default view.
                                    getAdsFlow().value = true
                                }

                                NativeAdState.Impression -> {
                                    // An impression with no nativeAd object shows the dots and
                                    // hides the default view directly, without changing the
                                    // LiveData.
                                    if (nAd.nativeAd == null) {
                                        (activity as VslTemplate3OnboardingActivity).dotsIndicator.visibility = View.VISIBLE
                                        requireView().findViewById<View>(R.id.fullScreenDefaultView).visibility = View.GONE
                                    }
                                }

                                NativeAdState.Closed -> {
                                    //do nothing here
                                }

                                NativeAdState.Loading -> {
                                    //do nothing here
                                }
                            }
                        }
                    }

                }
            }
        }
        (activity as VslTemplate3OnboardingActivity).dotsIndicator.visibility = if (getAdsFlow().value == false) View.INVISIBLE else View.VISIBLE
        super.onFragmentSelected()
    }

    override fun setupNextButton() {
        requireView().findViewById<View>(R.id.btnNextOnboarding)?.setOnClickListener(NextActive(this))
    }

    /**
     * Setting true makes the observer swap the ad for the default view.
     */
    override fun markNextClicked() {
        getAdsFlow().value = true
    }


    override fun loadAd(): NativeAdView? {

        val preloadKey1 = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"
        val preloadKey2 = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
        val preloadKey3 = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"
        val preloadKey4 = "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"


        // infoConfig comes from the first of the three floor keys that has a preload available, or
        // is null when none has one.
        val infoConfig = if (AdManager.getInstance().isPreloadAvailable(preloadKey1)) {
            NativeOBConfigs.buildFullScreenConfig(preloadKey1)
        } else if (AdManager.getInstance().isPreloadAvailable(preloadKey2)) {
            NativeOBConfigs.buildFullScreenConfig(preloadKey2)
        } else if (AdManager.getInstance().isPreloadAvailable(preloadKey3)) {
            NativeOBConfigs.buildFullScreenConfig(preloadKey3)
        } else {
            null
        }


        // buttonConfig is always built from the all-price key, whatever the preload state.
        val buttonConfig = NativeOBConfigs.buildFullScreenConfig(preloadKey4)


        val adUnits: AdUnitId?
        if (infoConfig != null) {
            // Both configs must carry AdUnitIdSingle ids and buttonConfig must be non-null,
            // otherwise the cast or !! throws; for example, with only the second key preloaded and
            // the flag on, the result is Double(id of key 2, id of the all-price key).
            if (FlagsHolder.flags.getBoolean(OnboardingRemoteFlags.ShowOnb3NativeFlag)) {
                val infoId = (infoConfig.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                val buttonId = (buttonConfig!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                adUnits = AdUnitId.AdUnitIdDouble(infoId, buttonId)
            } else {
                adUnits = infoConfig.adUnitId
            }
        } else {
            // With no preload available, the first floor key is still used for the info id when
            // hasFlagGroupOne is true; otherwise only the all-price unit is requested.
            if (OnboardingAdLoader.hasFlagGroupOne()) {
                val infoId = (NativeOBConfigs.buildFullScreenConfig(preloadKey1)!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                val buttonId = (buttonConfig!!.adUnitId as AdUnitId.AdUnitIdSingle).adUnitId
                adUnits = AdUnitId.AdUnitIdDouble(infoId, buttonId)
            } else {
                adUnits = buttonConfig?.adUnitId
            }

        }

        // Preload key and request count come from infoConfig when present, else from buttonConfig.
        val preloadKey = infoConfig?.preloadKey ?: buttonConfig?.preloadKey
        val requestCount = infoConfig?.requestCount ?: buttonConfig?.requestCount

        // A request is built only when units, count and a non-empty key all exist; otherwise
        // loadAd returns null.
        val adLoadRequest = if (adUnits != null && requestCount != null && !preloadKey.isNullOrEmpty()) {
            AdLoadRequest(
                adUnits,
                requestCount,
                null,
                true,
                preloadKey,
                OnboardingAdLoader.isFullScreenAdAllowed()
            )
        } else {
            null
        }


        adLoadRequest?.let {
            return (requireActivity() as OnboardingHost).showNativeAd(it)
        }
        return null
    }


    // true shows the default full screen view instead of the native ad
    private val adsFlow = lazy {
        // The default layout is needed only when ads cannot be requested and none of the four keys
        // has a preload available.
        val hasDefalutLayout =
            !AdRequestUtils.canRequestAds(requireActivity()) && (!AdManager.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                    && !AdManager.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                    && !AdManager.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                    && !AdManager.getInstance().isPreloadAvailable("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"))
        // The lazy value is computed on the first getAdsFlow call, so that call needs an attached
        // activity.
        MutableLiveData(!OnboardingAdLoader.isFullScreenAdAllowed() || hasDefalutLayout)
    }

    fun getAdsFlow(): MutableLiveData<Boolean> {
        return adsFlow.value
    }

    private val screenType by lazy {
        arguments?.getParcelable<OnboardingConfig.OnboardingItem.OnboardingAdFullScreen>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    override fun onAdLoading() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks fail fast if the layout lacks a view that the base setup and the observer
        // look up.
        requireNotNull(view.findViewById<View>(R.id.nativeAdView)) { "Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.shimmer_container_native)) { "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml" }
        requireNotNull(view.findViewById<View>(R.id.fullScreenDefaultView)) { "Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml" }
        super.onViewCreated(view, savedInstanceState)
        // true shows the default view, hides the container and shows the dots; false does the
        // reverse, with the dots INVISIBLE so they keep their space.
        getAdsFlow().observe(viewLifecycleOwner) {
            nativeAdContainer().visibility = if (!it) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.fullScreenDefaultView).visibility = if (it) View.VISIBLE else View.GONE
            (activity as VslTemplate3OnboardingActivity).dotsIndicator.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }
}
