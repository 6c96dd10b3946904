/*
 * Carries a banner's ad unit id, type and size, and supplies reload settings as a ReloadConfig.
 */
package ads.banner

import ads.format.BannerSize
import ads.format.BannerType
import app.reload.ReloadConfig

open class BannerConfig(
    val idAds : String,
    val bannerType: BannerType,
    val bannerSize: BannerSize
)  : ReloadConfig{
    open val autoReload : Boolean = true
    val collapsible : Boolean = false
    override val reloadIntervalMillis : Long
        get() = 500

    /**
     * Copied once at construction, so it stays false.
     */
    override val isEnabled: Boolean = collapsible

    override val isReady: Boolean = autoReload

}
