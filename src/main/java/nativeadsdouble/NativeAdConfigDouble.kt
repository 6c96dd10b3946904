package nativeadsdouble

import app.nativeads.NativeAdConfig

/** A native ad slot tried with its high-floor unit first, then with the all-price unit (adUnitId). */
class NativeAdConfigDouble(
    val highFloorAdUnitId: String,
    adUnitId: String,
    canShowAds: Boolean,
    layoutId: Int,
    canReloadAds: Boolean,
) : NativeAdConfig(canShowAds, layoutId, adUnitId, canReloadAds)
