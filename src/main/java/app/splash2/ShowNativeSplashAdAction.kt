/*
 * Builds a native ad config for the full-screen splash from the splash ad-unit setup and shows it
 * in the activity's ad container. A single unit gets a NativeAdConfig; double and triple units
 * both get the multi config, built only from their high and low priority ids. The controller
 * receives its container and shimmer views before an ad is shown or requested.
 */
package app.splash2

import android.widget.FrameLayout
import app.ads.splash.NativeSplashFullScreenUtils
import app.nativeads.NativeAdConfig
import nativeadsdouble.NativeAdConfigDouble as NativeAdConfigMulti
import app.prefs2.LayoutVariant
import app.sdk.FirstOpenSdk
import ads.unit.AdUnitId
import ads.unit.createAdController
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R

class ShowNativeSplashAdAction(
    private val activity: VslNativeSplashFullScrActivity,
) {

    fun showNativeAd() {
        val sourceUnits = NativeSplashFullScreenUtils.getAdUnitsConfig()

        // A missing nativeAdFullScreenConfig throws a plain Throwable, so nothing is built or
        // shown.
        val layoutRes =
            FirstOpenSdk.config.splashConfig.nativeAdFullScreenConfig ?: throw Throwable("Layout res id of native splash full screen is required !")

        // Every branch uses LAYOUT_1, and no remote variant is read here.
        val adConfig = when (sourceUnits) {
            is AdUnitId.AdUnitIdSingle -> NativeAdConfig(
                true, layoutRes.resolveLayoutId(LayoutVariant.LAYOUT_1), sourceUnits.adUnitId, true
            )
            is AdUnitId.AdUnitIdDouble -> NativeAdConfigMulti(
                sourceUnits.highPriority, sourceUnits.lowPriority,
                true, layoutRes.resolveLayoutId(LayoutVariant.LAYOUT_1), true
            )
            is AdUnitId.AdUnitIdTriple -> NativeAdConfigMulti(
                sourceUnits.highPriority, sourceUnits.lowPriority,
                true, layoutRes.resolveLayoutId(LayoutVariant.LAYOUT_1), true
            )
        }

        val adController = createAdController(activity, activity, adConfig)
        // The container and shimmer are set first, so the later showAd or requestAd call has views
        // to fill.
        adController.setAdContainer(activity.findViewById<FrameLayout>(R.id.nativeAdView))
        adController.setShimmerLayout(activity.findViewById<ShimmerFrameLayout>(R.id.shimmerContainerNative))
        // The ad the splash loaded under the current placement, else a new load.
        ads.fenrarix.AdManager.getInstance().takePreloaded(NativeSplashFullScreenUtils.currentPlacement)
            ?.let { adController.showAd(it) } ?: adController.requestAd()
    }
}
