/*
 * An onboarding page fragment takes its layout from the OnboardingContent argument. Its position
 * in flowGroup() decides which native ads it shows or preloads. loadOnboardingAds checks remote
 * flags for the first two pages, shows the dots indicator and then defers to the base class.
 * shouldShowNativeAd answers per page index. onViewCreated checks that the layout has the views
 * the base class looks up by id before it calls super.
 */
package app.onboarding

import ads.fenrarix.AdManager
import ads.unit.showPreloaded
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.nativeads3.NativeOBConfigs
import app.nativeads3.OnboardingAdLoader
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.systemconfig.OnboardingConfig.OnboardingItem
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.launch

class OnboardingFragment : BaseFragment() {

    /**
     * This is read on first use, and a missing argument throws, so the fragment must be created
     * with ARG_SCREEN_TYPE set.
     */
    private val screenType by lazy {
        arguments?.getParcelable<OnboardingItem.OnboardingContent>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    /**
     * requireView throws if called before the view is created or after it is destroyed.
     */
    override fun getNativeAdContainer(): FrameLayout = requireView().findViewById(R.id.nativeAdView)
    override fun getShimmerContainer(): ShimmerFrameLayout = requireView().findViewById(R.id.shimmer_container_native)
    override fun getScreenTypeLayout(): Int {
        return screenType.layoutId
    }

    // Function to determine which native ads should be loaded
    override fun loadOnboardingAds() {
            // Load native ads based on the position of this page
            if (isEnableOnboardingNative.get()) {
                // The cast throws unless the host is VslTemplate3OnboardingActivity.
                val activity = (activity as VslTemplate3OnboardingActivity)
                // indexOf returns -1 when this fragment is not in the group, and that matches no
                // branch.
                when (flowGroup().indexOf(this)) {
                    0 -> {
                        if (FlagsHolder.flags.getBoolean2(OnboardingRemoteFlags.ShowOnb2NativeFlag)) {
                            OnboardingAdLoader.showOnboardingAd(activity, 1)
                        }

                        if (FlagsHolder.flags.getBoolean2(OnboardingRemoteFlags.ShowOnb3NativeHigh1Flag)) {
                            // The full-screen config under the _1 key is shown only while the base
                            // key is not yet preloaded.
                            if(!OnboardingAdLoader.isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR"))
                                AdManager.getInstance().showPreloaded(
                                    activity,
                                    NativeOBConfigs.buildFullScreenConfig("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                                )
                        }
                    }

                    1 -> {
                        if (OnboardingAdLoader.isFullScreenAdAllowed()) {
                            // Because it runs in the activity's lifecycleScope, preloading is
                            // cancelled when the activity is destroyed.
                            activity.lifecycleScope.launch {
                                preloadAds(activity)
                            }
                        }
                        if (FlagsHolder.flags.getBoolean2(OnboardingRemoteFlags.ShowOnb4NativeFlag)) {
                            OnboardingAdLoader.showOnboardingAd(activity, obIndex = 3)
                        }

                    }
                }
            }
        (activity as VslTemplate3OnboardingActivity).dotsIndicator.visibility = View.VISIBLE
        // The base class runs after the indicator is made visible, whatever the flags say.
        super.loadOnboardingAds()
    }

    override fun bindNextButton() {
        super.bindNextButton()
        // NextActive receives this fragment and handles clicks on the next button.
        val logActiveFragment = NextActive(this@OnboardingFragment)
        requireView().findViewById<View>(R.id.btnNextOnboarding).setOnClickListener(logActiveFragment)
    }

    override fun shouldShowNativeAd(): Boolean {
        // Example: index 1 shows an ad only when ShowOnb2NativeFlag is on, while index 2, -1 and
        // anything above 3 always show one.
        return when (flowGroup().indexOf(this)) {
            0 -> {
                // When hasFlagGroupTwo is true, the first page shows its ad regardless of
                // ShowOnb1NativeFlag.
                if (OnboardingAdLoader.hasFlagGroupTwo()){
                    true
                } else {
                    FlagsHolder.flags.getBoolean2(OnboardingRemoteFlags.ShowOnb1NativeFlag)
                }
            }

            1 -> FlagsHolder.flags.getBoolean2(OnboardingRemoteFlags.ShowOnb2NativeFlag)
            3 -> FlagsHolder.flags.getBoolean2(OnboardingRemoteFlags.ShowOnb4NativeFlag)
            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each require throws IllegalArgumentException with its message before super runs, which
        // stops the base class from failing later on a missing view.
        require(view.findViewById<FrameLayout>(R.id.nativeAdView) != null) { "Require id nativeAdView as FrameLayout for fragment_onboarding.xml" }
        require(view.findViewById<View>(R.id.shimmer_container_native) != null) { "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml" }
        require(view.findViewById<View>(R.id.btnNextOnboarding) != null) { "Require id btnNextOnboarding as View for fragment_onboarding.xml" }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
