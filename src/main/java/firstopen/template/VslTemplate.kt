package firstopen.template

import ads.appopen.RewardedAdManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.SubMenu
import collections.LookupMap
import menu.CompatMenuItem
import menu.CompatSubMenu
import templateconfig.TemplateConfig

/**
 * A base holding either a string or a Context in context, and two untyped slots whose contents
 * depend on which methods are used.
 */
abstract class VslTemplate {

    val context: Any

    // Holds either the config template or the menu item wrapper cache.
    var menuItemCache: Any? = null

    // Holds either the shown callback or the sub menu wrapper cache.
    var subMenuCache: Any? = null

    constructor() {
        // With this constructor context holds a String, so the wrap methods, which cast context to
        // Context, require the Context constructor.
        context = "ARG_KEY_SELECTED_LANGUAGE_CODE"
    }

    constructor(context: Context) {
        this.context = context
    }

    fun getConfigTemplate(): TemplateConfig {
        // Throws when menuItemCache is null, and requires it to hold a TemplateConfig rather than
        // the wrapper cache.
        return menuItemCache as TemplateConfig?
            ?: throw UninitializedPropertyAccessException("lateinit property configTemplate has not been initialized")
    }

    open fun onShown(context: Context, bundle: Bundle?) {
        // The flag is set even when no shown callback is stored in subMenuCache.
        RewardedAdManager.getInstance().templateShown = true

        (subMenuCache as ((Context, Bundle?) -> Any?)?)?.invoke(context, bundle)
    }

    fun wrapMenuItem(item: MenuItem?): MenuItem? {
        // Items that are not CompatMenuItem pass through unwrapped.
        if (item !is CompatMenuItem) return item

        if (menuItemCache == null) {
            menuItemCache = LookupMap<Any?, Any?>()
        }
        // One wrapper per item: repeated calls with the same item return the same wrapper.
        var innerMenuItem = (menuItemCache as LookupMap<Any?, Any?>).getOrDefault(item, null) as MenuItem?
        if (innerMenuItem == null) {
            innerMenuItem = MenuItemWrapper(context as Context, item)
            (menuItemCache as LookupMap<Any?, Any?>).put(item, innerMenuItem)
        }

        return innerMenuItem
    }

    fun wrapSubMenu(menu: SubMenu?): SubMenu? {
        if (menu !is CompatSubMenu) return menu

        if (subMenuCache == null) {
            subMenuCache = LookupMap<Any?, Any?>()
        }
        var subMenu = (subMenuCache as LookupMap<Any?, Any?>).getOrDefault(menu, null) as SubMenu?
        if (subMenu == null) {
            subMenu = SubMenuWrapper(context as Context, menu)
            (subMenuCache as LookupMap<Any?, Any?>).put(menu, subMenu)
        }

        return subMenu
    }

    fun logInfo(message: String) {
        Log.i("FO_" + "VslTemplate4FirstOpenSDK", message)
    }
}
