package app.reload

/** How an ad view reloads: the interval, whether reloading is on, whether it may start. */
interface ReloadConfig {
    val reloadIntervalMillis: Long
    val isEnabled: Boolean
    val isReady: Boolean
}
