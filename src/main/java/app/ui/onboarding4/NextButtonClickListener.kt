/*
 * Advances the template-4 onboarding on a next-button tap, first logging an ob1_complete event
 * with the milliseconds since the fragment's startTimeMillis, unless the button is in its first
 * state.
 */
package app.ui.onboarding4

import android.view.View
import androidx.core.os.bundleOf
import tracking.AnalyticsHolder as FirstOpenInsightsLogger
import com.elrino.firstopen.vsltemplate4.VslOnboardingNextButton

internal class NextButtonClickListener(
    private val nextButton: VslOnboardingNextButton,
    private val fragment: Template4BaseOnboardingFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!nextButton.isFirstState()) {
            val engagementTime = System.currentTimeMillis() - fragment.startTimeMillis
            val params = bundleOf(
                "engagement_time" to engagementTime
            )
            // Nothing is logged when firebaseAnalytics is null.
            FirstOpenInsightsLogger.firebaseAnalytics?.logEvent("ob1_complete", params)
        }
        fragment.onboardingHelper.nextPage()
    }
}
