/*
 * Runs the second onboarding page: it takes its layout from the screen-type argument, checks that
 * the layout holds the native ad, shimmer and Next views, and logs view and completion events.
 * Selecting the page stamps startTime, may preload a full-screen native ad and show another
 * depending on remote config, and reveals the activity's dots indicator. Unselecting the page, or
 * a final Next click, logs ob2_complete with the time since that stamp.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import app.ads.preload.AdPreloadHelper
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.systemconfig.OnboardingConfig
import app.onboarding.BaseOnboardingFragment as OnboardingNativeFragment
import tracking.AnalyticsHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class Onboarding2Fragment : OnboardingNativeFragment() {
    /**
     * Milliseconds of the latest selection; it stays 0 until onFragmentSelected runs.
     */
    var startTime = 0L
    /**
     * Read lazily, so the first call to layoutId throws if the fragment was created without
     * ARG_SCREEN_TYPE.
     */
    private val screenType by lazy {
        arguments?.getParcelable<OnboardingConfig.OnboardingItem.OnboardingContent>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    override fun getNativeAdContainer(): FrameLayout {
        return requireView().findViewById(R.id.nativeAdView)
    }

    override fun getShimmerContainer(): ShimmerFrameLayout {
        return requireView().findViewById(R.id.shimmer_container_native)
    }

    override fun layoutId(): Int = screenType.layoutId

    override fun onFragmentSelected() {
        startTime = System.currentTimeMillis()
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob2_view", null)
        // Ad work happens only once readyFlag is set; the view event and the dots indicator are
        // handled either way.
        if (readyFlag.get()) {
            // Skips the preload when one already exists, so selecting the page again doesn't start
            // another request; the coroutine is tied to the fragment's lifecycle.
            if (AdPreloadHelper.isFullScreenNativeEnabled() && !AdPreloadHelper.hasFullScreenPreload()) {
                lifecycleScope.launch {
                    AdPreloadHelper.preloadNativeOb3DoubleIds(
                        requireActivity(),
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                    )
                }
            }

            // The native ad is shown only when both remote config flags are true.
            if (RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.EnableOnb4ScreenKey)
                && RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.Show304Onb4NNativeKey)
            ) {
                AdPreloadHelper.showNativeAdAt(requireActivity(), 3)
            }
        }
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.visibility = View.VISIBLE
        super.onFragmentSelected()
    }

    override fun onFragmentUnselected() {
        super.onFragmentUnselected()
        // Elapsed time since selection: a page selected at 10000 ms and unselected at 13500 ms
        // logs 3500.
        val bundle = bundleOf("engagement_time" to (System.currentTimeMillis() - startTime))
        AnalyticsHolder.firebaseAnalytics?.logEvent("ob2_complete", bundle)
    }

    override fun shouldShowNativeAd(): Boolean =
        RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.Show302Onb2NNativeKey)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before super.onViewCreated, so a layout missing a required id fails at
        // once with a message naming it, rather than when getNativeAdContainer or
        // getShimmerContainer look it up.
        if (view.findViewById<View>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml")
        }
        if (view.findViewById<View>(R.id.btnNextOnboarding) == null) {
            throw IllegalArgumentException("Require id btnNextOnboarding as View for fragment_onboarding.xml")
        }
        super.onViewCreated(view, savedInstanceState)
        val btnNextOnboarding: VslOnboardingNextButton = requireView().findViewById(R.id.btnNextOnboarding)
        // When screen 3 or 4 is enabled, the button starts in firstState and onNextClicked skips
        // the completion log.
        val isNextOnboarding = RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.EnableOnb3ScreenKey) ||
            RemoteConfigHolder.config.getBoolean(TemplateRemoteConfig.EnableOnb4ScreenKey)

        btnNextOnboarding.setFirstState(isNextOnboarding)
        btnNextOnboarding.setOnClickListener { onNextClicked(btnNextOnboarding) }
    }

    /**
     * firstState is false only when neither later onboarding screen is enabled; then this click is
     * logged as ob2_complete, with engagement time measured from startTime.
     */
    fun onNextClicked(button: VslOnboardingNextButton) {
        if (!button.isFirstState()) {
            val bundle = bundleOf("engagement_time" to (System.currentTimeMillis() - startTime))
            AnalyticsHolder.firebaseAnalytics?.logEvent("ob2_complete", bundle)
        }
        // Advances the page whatever the button state, after any log.
        onboardingHelper.nextPage()
    }
}
