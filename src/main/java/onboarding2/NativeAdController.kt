/*
 * Contract for picking a native ad layout and view per ShimmerContainer, plus release.
 */
package onboarding2

import app.nativeads.NativeAdView

interface NativeAdController {
    fun getAdLayoutId(container: ShimmerContainer): Int
    fun createAdHelper(container: ShimmerContainer): NativeAdView
    fun release()
}
