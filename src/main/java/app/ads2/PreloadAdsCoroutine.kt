/*
 * Wraps the onboarding full-screen native ad preload in a suspend call, which the object can also
 * be invoked as directly.
 */
package app.ads2

import app.nativeads2.NativeObUtils
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity

object PreloadAdsCoroutine {
    suspend fun preloadAds(activity: VslFOOnboardingActivity) {
        NativeObUtils.preloadNativeFullScrAtOb2(activity)
    }

    suspend operator fun invoke(activity: VslFOOnboardingActivity) = preloadAds(activity)
}
