/*
 * Shows one page of a template-2 onboarding flow whose layout comes from the OnboardingContent
 * parcelable in its arguments. Its position in the shared onboardingHelper, together with
 * first-open remote config flags, decides whether a native ad shows on the page and which
 * full-screen ads are loaded ahead for later pages once this page is selected. The layout must
 * contain the native ad frame, the shimmer and the next button, which onViewCreated checks; the
 * next button advances the helper.
 */
package app.onboarding3

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import ads.fenrarix.AdManager
import app.config.remote.getBoolean2
import app.fenrarix.preloader
import app.fenrarix.getPreloadedAds
import ads.unit.showPreloaded
import app.config.remote.FirstOpenConfigHolder
import app.config.remote.FirstOpenTemplateConfig
import app.systemconfig.OnboardingConfig.OnboardingItem
import app.fenrarix.ObPreloader
import app.fenrarix.createObFullScreenPreload
import app.onboarding.BaseOnboardingFragment
import app.util.lazyFastUnsafe
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.launch

internal class Template2OnboardingFragment : BaseOnboardingFragment() {

    /**
     * Read from arguments on first access; a missing ARG_SCREEN_TYPE throws
     * IllegalArgumentException, so it must not be touched before arguments are set.
     */
    private val screenType by lazyFastUnsafe {
        arguments?.getParcelable<OnboardingItem.OnboardingContent>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    override fun getNativeAdContainer(): FrameLayout
        = requireView().findViewById(R.id.nativeAdView)

    override fun getShimmerContainer(): ShimmerFrameLayout
        = requireView().findViewById(R.id.shimmer_container_native)

    /**
     * Maps page index to a flag: index 0 reads ShowNativeOnb1, 1 reads ShowNativeOnb2, 3 reads
     * ShowNativeOnb4, and any other index, such as 2, always shows the ad.
     */
    override fun shouldShowNativeAd(): Boolean {
        return when (onboardingHelper.indexOf(this)) {
            DEFAULT_STATE -> FirstOpenConfigHolder.configHandler.getBoolean2(FirstOpenTemplateConfig.ShowNativeOnb1)
            1 -> FirstOpenConfigHolder.configHandler.getBoolean2(FirstOpenTemplateConfig.ShowNativeOnb2)
            3 -> FirstOpenConfigHolder.configHandler.getBoolean2(FirstOpenTemplateConfig.ShowNativeOnb4)
            else -> true
        }
    }

    override fun layoutId(): Int = screenType.layoutId

    override fun onFragmentViewReady() {
        super.onFragmentViewReady()
        requireView().findViewById<View>(
            R.id.btnNextOnboarding
        ).setOnClickListener { onboardingHelper.nextPage() }
    }

    /**
     * Ads for later pages are queued only when readyFlag is set; either way the host, which must
     * be a VslTemplate2OnboardingActivity, gets its dots indicator set to 0 (View.VISIBLE) before
     * the base handling runs.
     */
    override fun onFragmentSelected() {
        if (readyFlag.get()) {
            val activity1 = activity as VslTemplate2OnboardingActivity
            when (onboardingHelper.indexOf(this)) {
                DEFAULT_STATE -> {
                    val configHandler =
                        FirstOpenConfigHolder.configHandler
                    if (configHandler.getBoolean2(FirstOpenTemplateConfig.ShowNativeOnb2)) {
                        ObPreloader.loadObFullScreenAd(
                            activity1, 1
                        )
                    }
                    // The full-screen preload under the _2FLOOR_1 key is requested only when
                    // nothing is preloaded yet under the _2FLOOR key.
                    if (configHandler.getBoolean2(FirstOpenTemplateConfig.ShowNativeOnb3High1)) {
                        if (AdManager.preloader().getPreloadedAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isEmpty()) {
                            AdManager.preloader().showPreloaded(
                                activity1,
                                createObFullScreenPreload("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                            )
                        }
                    }
                }

                1 -> {
                    if (ObPreloader.isObFullScreenPreloadEnabled()) {
                        // The preload runs in a coroutine on the activity's lifecycle scope, so it
                        // is tied to the activity rather than to this fragment.
                        activity1.lifecycleScope.launch {
                            ObPreloader.preloadNativeFullScrAtOb2(
                                activity1
                            )
                        }
                    }
                    if (FirstOpenConfigHolder.configHandler.getBoolean2(
                            FirstOpenTemplateConfig.ShowNativeOnb4
                        )
                    ) {
                        // From page 1, when ShowNativeOnb4 is on, the full-screen ad for index 3
                        // is loaded ahead.
                        ObPreloader.loadObFullScreenAd(
                            activity1, 3
                        )
                    }
                }
            }
        }
        (activity as VslTemplate2OnboardingActivity).dotsIndicator.visibility = 0
        super.onFragmentSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        require(view.findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding.xml"
        }
        require(view.findViewById<View>(R.id.btnNextOnboarding) != null) {
            "Require id btnNextOnboarding as View for fragment_onboarding.xml"
        }
        // The id checks run before super.onViewCreated, so a layout lacking one fails here with an
        // IllegalArgumentException naming the id.
        super.onViewCreated(view, savedInstanceState)
    }

    private companion object {
        /**
         * Index of the first page in the helper's order.
         */
        const val DEFAULT_STATE = 0
    }
}
