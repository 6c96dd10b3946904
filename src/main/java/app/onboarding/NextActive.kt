package app.onboarding

import android.view.View

/** Next on an onboarding page: the next page, or the end of onboarding after the last one. */
class NextActive(private val page: BaseOnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View?) = page.onNextOnboardingClicked()
}
