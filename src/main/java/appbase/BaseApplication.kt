package appbase

import adconfig.AdConfig
import android.app.Application

/** Application base that holds the ad config. */
open class BaseApplication : Application() {
    lateinit var adConfig: AdConfig
}
