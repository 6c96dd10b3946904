/*
 * Template-4 onboarding page that uses layout segment 2 of its screen type and logs itself under a
 * fixed name.
 */
package app.ui.onboarding4

internal class Template4Onboarding13Fragment : Template4BaseOnboardingFragment() {

    override val fragmentName: String
        get() = "VslTemplate4Onboarding13Fragment"

    override fun layoutId(): Int {
        return screenType.layoutSegments[2]
    }

}
