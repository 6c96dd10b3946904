/*
 * Starts loading the onboarding full-screen ad for the given activity.
 */
package app.onboarding

import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import app.nativeads3.OnboardingAdLoader

suspend fun preloadAds(activity: VslTemplate3OnboardingActivity) {
    OnboardingAdLoader.loadFullScreenAd(activity)
}
