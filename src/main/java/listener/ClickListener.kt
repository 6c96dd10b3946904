package listener

import app.events.click.ClickEvent
import com.elrino.glorci.data.model.home.BannerModel
import com.elrino.glorci.data.model.home.CategoryItemModel

/** The home list's clicks: the banner pager, the tool group and the category items. */
interface ClickListener {
    fun onBannerClick(banner: BannerModel)
    fun onExpandBannerClick(event: ClickEvent)
    fun onEnhanceBannerClick(event: ClickEvent)
    fun onRemoveObjectBannerClick(event: ClickEvent)
    fun onRemoveObjectClick()
    fun onEnhanceClick()
    fun onExpandClick()
    fun onBeautifyClick()
    fun onAutoFillClick()
    fun onStartRemoveObjectClick()
    fun onFittingClick()
    fun onToolItemClick(item: CategoryItemModel)
}
