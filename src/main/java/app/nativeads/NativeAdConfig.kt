package app.nativeads

/** A native ad slot: whether it may show, the layout it is shown in, its ad unit, whether it may reload. */
open class NativeAdConfig(
    val canShowAds: Boolean,
    val layoutId: Int,
    val adUnitId: String,
    val canReloadAds: Boolean,
)
