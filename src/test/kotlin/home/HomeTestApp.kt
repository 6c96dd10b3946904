package home

import ads.AdManager
import ads.appopen.AppOpenManager
import android.app.Application
import app.prefs.SharedPref

/** What App.onCreate sets up for these screens (without its API-key check): the app's prefs and the ad manager. */
class HomeTestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        SharedPref.instance = SharedPref(this)
        AdManager.getInstance().application = this
        AppOpenManager.INSTANCE = null // a new process per test: the manager registers with this application
    }
}
