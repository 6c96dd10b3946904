/*
 * Implements one onboarding content page on top of BaseNativeOnboardingFragment. It supplies the
 * native ad and shimmer containers, a layout kind taken from the ARG_SCREEN_TYPE argument, and a
 * next button. When the page advances and canPreloadAds is set, the page's navigator position
 * decides which later native ads are shown or preloaded, each gated by a VslTemplate1RemoteConfig
 * flag. hasPendingAd uses the same positions. The host must be a VslFOOnboardingActivity, because
 * advanceStep casts to it.
 */
package app.ads2

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import ads.fenrarix.AdManager
import ads.remoteconfig.VslTemplate1ConfigKey
import ads.remoteconfig.VslTemplate1RemoteConfig
import ads.unit.showPreloaded
import app.systemconfig.OnboardingConfig as FirstOpenConfig
import app.nativeads2.findFullScreenRequest
import app.nativeads2.NativeObUtils
import app.onboarding.BaseNativeOnboardingFragment
import app.util.LazyFactory
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.launch

class OnboardingFragment : BaseNativeOnboardingFragment() {
    
    /**
     * The argument is read lazily on first access, so a missing argument throws
     * IllegalArgumentException only at that point.
     */
    val screenType: FirstOpenConfig.OnboardingItem.OnboardingContent by LazyFactory.create {
        requireNotNull(arguments?.getParcelable<FirstOpenConfig.OnboardingItem.OnboardingContent>("ARG_SCREEN_TYPE")) { "No arguments for ARG_SCREEN_TYPE" }
    }

    override fun getNativeAdContainer(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getShimmerContainer(): ShimmerFrameLayout = requireView().findViewById(R.id.shimmer_container_native)

    override fun getScreenKind(): Int = screenType.layoutId

    override fun advanceStep() {
        // Positions other than 0 and 1, or a cleared canPreloadAds, skip all ad work and only show
        // the dots and run the base step.
        if (canPreloadAds.get()) {
            val activity = activity as VslFOOnboardingActivity
            when(navigator().positionOf(this)) {
                0 -> {
                    if (VslTemplate1RemoteConfig.config.getBoolean(VslTemplate1ConfigKey.NativeOnboarding2)) {
                        NativeObUtils.showNativeAt(activity, 1)
                    }
                    // Preload the full-screen native only while nothing is cached for its key
                    if (VslTemplate1RemoteConfig.config.getBoolean(VslTemplate1ConfigKey.NativeOnboardingFullScreen) && AdManager.getInstance().getPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isEmpty()) {
                        AdManager.getInstance().showPreloaded(activity,
                            findFullScreenRequest("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"))
                    }
                }
                1 -> {
                    if (NativeObUtils.isFullScreenAvailable()) {
                        // The coroutine runs in the activity's lifecycleScope, so it is tied to
                        // the activity's lifecycle rather than this fragment's.
                        activity.lifecycleScope.launch { PreloadAdsCoroutine(activity) }
                    }

                    if (VslTemplate1RemoteConfig.config.getBoolean(VslTemplate1ConfigKey.NativeOnboarding4)) {
                        NativeObUtils.showNativeAt(activity, 3)
                    }
                }
            }
        }
        (activity as VslFOOnboardingActivity).dotsIndicator.visibility = View.VISIBLE
        // The dots are made visible before the base step on every advance, whether or not
        // preloading was allowed.
        super.advanceStep()
    }

    override fun bindNextButton() {
        super.bindNextButton()
        // This listener is set after super.bindNextButton, so it replaces any listener set earlier
        // on the same view.
        requireView()!!.findViewById<View>(R.id.btnNextOnboarding).setOnClickListener { navigator().moveNext() }
    }

    /**
     * Position 2, and any position past 3, always report true. Only positions 0, 1 and 3 consult a
     * remote flag.
     */
    override fun hasPendingAd(): Boolean = when(navigator().positionOf(this)) {
        0 -> VslTemplate1RemoteConfig.config.getBoolean(VslTemplate1ConfigKey.NativeOnboarding1)
        1 -> VslTemplate1RemoteConfig.config.getBoolean(VslTemplate1ConfigKey.NativeOnboarding2)
        3 -> VslTemplate1RemoteConfig.config.getBoolean(VslTemplate1ConfigKey.NativeOnboarding4)
        else -> true
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // The three views are checked before super.onViewCreated, so a layout lacking one fails
        // here with a message naming the missing id.
        require(v.findViewById<View?>(R.id.nativeAdView) != null) { "Require id nativeAdView as FrameLayout for fragment_onboarding.xml" }
        require(v.findViewById<View?>(R.id.shimmer_container_native) != null) { "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml" }
        require(v.findViewById<View?>(R.id.btnNextOnboarding) != null) { "Require id btnNextOnboarding as View for fragment_onboarding.xml" }
        super.onViewCreated(v, savedInstanceState)
    }
}
