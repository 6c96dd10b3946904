package adconfig

import android.app.Application

/** The ad library's config, filled by App. mediationProvider picks the network: 0 AdMob, 1 AppLovin MAX. */
class AdConfig {
    var apiKey: String = ""
    var mediationProvider: Int = 0
    var isVariantDev: Boolean = false
    var placements: ArrayList<String> = ArrayList()
    var isFacebookEnabled: Boolean = false
    lateinit var application: Application
    var adjustSettings: AdjustSettings = AdjustSettings()
}
