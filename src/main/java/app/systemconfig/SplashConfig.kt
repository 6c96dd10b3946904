/*
 * Groups banner and interstitial ad ids with optional native ad configs and an optional
 * full-screen layout.
 */
package app.systemconfig

import androidx.annotation.LayoutRes

data class SplashConfig(
    val banner: List<String>,
    val nativeAdConfig: NativeAdConfig?,
    val interstitialAd: List<String>,
    val nativeAdFullScreenConfig: NativeAdConfig?,
    @LayoutRes val layoutNativeFullScreen: Int?
)
