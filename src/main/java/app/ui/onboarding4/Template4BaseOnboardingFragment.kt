/*
 * Base for the template-4 onboarding pages: it resolves each page's OnboardingContent from
 * arguments, times how long the page stays selected, and logs ob1_view and ob1_complete around
 * that span. On selection it reads remote config flags for screens 2 to 4 to show or preload
 * native and full-screen ads for later pages. In onViewCreated it checks the required view ids and
 * wires the custom next button to NextButtonClickListener. Subclasses supply only a name and a
 * layout.
 */
package app.ui.onboarding4

import android.view.View
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.preload.AdPreloadHelper
import tracking.AnalyticsHolder as FirstOpenInsightsLogger
import app.systemconfig.OnboardingConfig.OnboardingItem
import app.onboarding.BaseOnboardingFragment
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import app.util.lazyFastUnsafe
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal abstract class Template4BaseOnboardingFragment : BaseOnboardingFragment() {
    
    /**
     * Set when the page is selected and read by onFragmentUnselected and NextButtonClickListener;
     * it stays 0 until the first selection.
     */
    var startTimeMillis: Long = 0L

    protected val screenType by lazyFastUnsafe {
        arguments?.getParcelable<OnboardingItem.OnboardingContent>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    override fun getNativeAdContainer(): FrameLayout =
        requireView().findViewById(R.id.nativeAdView)

    override fun getShimmerContainer(): ShimmerFrameLayout =
        requireView().findViewById(R.id.shimmer_container_native)

    abstract val fragmentName: String

    /**
     * Final so every page keeps the timing and ad logic; the timestamp is taken first so both
     * engagement measurements start from the moment of selection.
     */
    final override fun onFragmentSelected() {
        startTimeMillis = System.currentTimeMillis()
        FirstOpenInsightsLogger.firebaseAnalytics?.logEvent("ob1_view", null)
        if (readyFlag.get()) {
            val config = RemoteConfigHolder.config
            // With the second screen enabled, the native ad for index 1 and, behind two more
            // flags, the full-screen slot are shown now; otherwise the page preloads for the third
            // screen and shows the native ad for index 3.
            if (config.getBoolean2(TemplateRemoteConfig.EnableOnb2ScreenKey)) {
                if (config.getBoolean2(TemplateRemoteConfig.Show302Onb2NNativeKey)) {
                    AdPreloadHelper.showNativeAdAt(requireActivity(), 1)
                }
                if (config.getBoolean2(TemplateRemoteConfig.EnableOnb3ScreenKey) && config.getBoolean2(
                        TemplateRemoteConfig.Show303Onb3NNativeHigh1Key
                    )
                ) {
                    // Requested only when no full-screen preload exists yet.
                    if (!AdPreloadHelper.hasFullScreenPreload()) {
                        AdPreloadHelper.showFullScreenNativeAd(
                            requireActivity(),
                            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                        )
                    }
                }
            } else {
                if (config.getBoolean2(TemplateRemoteConfig.EnableOnb3ScreenKey)) {
                    if (AdPreloadHelper.isFullScreenNativeEnabled() && !AdPreloadHelper.hasFullScreenPreload()) {
                        // The double-id preload runs on Dispatchers.IO in this fragment's
                        // lifecycleScope, so it is cancelled when the fragment is destroyed.
                        lifecycleScope.launch(Dispatchers.IO) {
                            AdPreloadHelper.preloadNativeOb3DoubleIds(
                                requireActivity(),
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2",
                                "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE"
                            )
                        }
                    }
                }
                if (config.getBoolean2(TemplateRemoteConfig.EnableOnb4ScreenKey) && config.getBoolean2(
                        TemplateRemoteConfig.Show304Onb4NNativeKey
                    )
                ) {
                    AdPreloadHelper.showNativeAdAt(requireActivity(), 3)
                }
            }
        }
        (activity as VslTemplate4OnboardingActivity).dotsIndicator.visibility = View.VISIBLE
        super.onFragmentSelected()
    }

    override fun onFragmentUnselected() {
        super.onFragmentUnselected()
        // Example: selected at 10000 ms and unselected at 13500 ms gives an engagement_time of
        // 3500.
        val engagementTime = System.currentTimeMillis() - startTimeMillis
        val params = bundleOf(
            "engagement_time" to engagementTime
        )
        FirstOpenInsightsLogger.firebaseAnalytics?.logEvent("ob1_complete", params)
    }

    override fun shouldShowNativeAd(): Boolean = AdPreloadHelper.isObNativeEnabled()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirstOpenSdk.logInfo("$fragmentName is showing")
        require(view.findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        super.onViewCreated(view, savedInstanceState)
        val customButton = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNextOnboarding)
        // isNextButton is true when any of the second, third or fourth screen flags is on, and it
        // goes to setFirstState; NextButtonClickListener reads isFirstState() to decide whether to
        // log ob1_complete.
        val config = RemoteConfigHolder.config
        val isNextButton = config.getBoolean2(TemplateRemoteConfig.EnableOnb2ScreenKey) ||
                config.getBoolean2(TemplateRemoteConfig.EnableOnb3ScreenKey) ||
                config.getBoolean2(TemplateRemoteConfig.EnableOnb4ScreenKey)
        customButton.setFirstState(isNextButton)
        customButton.setOnClickListener(NextButtonClickListener(customButton, this))
    }
}
