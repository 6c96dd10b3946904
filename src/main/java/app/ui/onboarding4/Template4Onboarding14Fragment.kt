/*
 * Template-4 onboarding page that uses layout segment 3 of its screen type and logs itself under a
 * fixed name.
 */
package app.ui.onboarding4

internal class Template4Onboarding14Fragment : Template4BaseOnboardingFragment() {

    override val fragmentName: String
        get() = "VslTemplate4Onboarding14Fragment"

    override fun layoutId(): Int {
        return screenType.layoutSegments[3]
    }

}
