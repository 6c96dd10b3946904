package picker

import android.app.Application
import app.prefs.SharedPref

/** What App.onCreate sets up for the picker screens (the preferences), without its API-key check. */
class PickerTestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        SharedPref.instance = SharedPref(this)
    }
}
