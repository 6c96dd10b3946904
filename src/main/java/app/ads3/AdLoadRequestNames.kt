package app.ads3

/** A native ad request under the names its readers use: the layout is the count slot, [isEnabled] is [AdLoadRequest.persistent]. */
val AdLoadRequest.layoutId get() = requestCount
val AdLoadRequest.layoutResId get() = requestCount
val AdLoadRequest.mediationLayoutId get() = maxCount
val AdLoadRequest.canReload get() = autoReload
val AdLoadRequest.isEnabled get() = persistent
