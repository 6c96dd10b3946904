/*
 * One onboarding page of template 4, whose layout comes from a parcelable OnboardingContent in its
 * arguments. Selecting the page shows the host's dot indicator, stores a start time and logs a
 * view event. Unselecting it logs the elapsed time. The view is checked for the native-ad, shimmer
 * and next-button ids before the base fragment sets it up, and the next button asks the host
 * activity to move on.
 */
package app.onboarding.vsltemplate4

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import tracking.AnalyticsHolder
import app.remoteconfig.RemoteConfigHolder
import app.systemconfig.OnboardingConfig
import app.onboarding.BaseOnboardingFragment as OnboardingBaseFragment
import app.remoteconfig.TemplateRemoteConfig
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R

class OnboardingFragment : OnboardingBaseFragment() {

    /**
     * Read lazily on first use. Because layoutId needs it, the arguments must contain
     * ARG_SCREEN_TYPE before the view is inflated, otherwise this throws IllegalArgumentException.
     */
    private val screenType by lazy {
        arguments?.getParcelable<OnboardingConfig.OnboardingItem.OnboardingContent>(
            "ARG_SCREEN_TYPE"
        ) ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    /**
     * requireView throws if this is called before the view exists or after it has been destroyed.
     */
    override fun getNativeAdContainer(): FrameLayout = requireView().findViewById(R.id.nativeAdView)

    override fun getShimmerContainer(): ShimmerFrameLayout =
        requireView().findViewById(R.id.shimmer_container_native)

    override fun layoutId(): Int {
        return screenType.layoutId
    }

    var startTimeMillis = 0L
    /**
     * Assumes the host is VslTemplate4OnboardingActivity, and the cast throws for any other
     * activity.
     */
    override fun onFragmentSelected() {
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.visibility = View.VISIBLE
        super.onFragmentSelected()
        // Saved after the base call, so the time spent in the base selection logic is not counted.
        startTimeMillis = System.currentTimeMillis()
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob4_view", null)
    }

    override fun onFragmentUnselected() {
        super.onFragmentUnselected()
        // Milliseconds since the last onFragmentSelected. If the screen is hidden without having been
        // shown, startTimeMillis is still 0 and this logs the raw clock.
        val params = bundleOf("engagement_time" to System.currentTimeMillis() - startTimeMillis)
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob4_complete", params)
    }

    /**
     * The native ad depends on a remote boolean flag.
     */
    override fun shouldShowNativeAd(): Boolean {
        return RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.Show304Onb4NNativeKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before super.onViewCreated, so a layout missing one of the ids fails
        // with a clear message.
        require(view.findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View?>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View?>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }

        super.onViewCreated(view, savedInstanceState)
        val btnNext = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)
        btnNext.setFirstState(false)
        // Moving forward goes through the activity and not this fragment.
        btnNext.setOnClickListener {
            (requireActivity() as VslTemplate4OnboardingActivity).animateToNextScreen()
        }
    }

}
