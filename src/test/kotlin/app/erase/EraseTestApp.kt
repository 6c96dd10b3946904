package app.erase

import adconfig.AdConfig
import ads.AdManager
import app.prefs.SharedPref
import appbase.BaseApplication

/** What App.onCreate does for the erase screen, without its API-key check: preferences and the ad library. */
class EraseTestApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        SharedPref.instance = SharedPref(this)
        adConfig = AdConfig().apply {
            mediationProvider = 0
            application = this@EraseTestApp
        }
        AdManager.getInstance().application = this
        AdManager.getInstance().config = adConfig
    }
}
