package appstart

import android.app.Application

/** Holds the application once its start-up has run (App.onCreate ends with init). */
class AppStartSdk private constructor() {
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        @JvmStatic
        val instance by lazy { AppStartSdk() }
    }
}
