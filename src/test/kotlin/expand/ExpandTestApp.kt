package expand

import adconfig.AdConfig
import ads.AdManager
import app.prefs.SharedPref
import appbase.BaseApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import variant.AdVariant

/** Does what App.onCreate does for the expand screens (without its API-key check): preferences, the ad library. */
class ExpandTestApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        SharedPref.instance = SharedPref(this)
        adConfig = AdConfig().apply {
            mediationProvider = 0
            application = this@ExpandTestApp
            adjustSettings.token = "YOUR_ADJUST_APP_TOKEN"
        }
        AdManager.getInstance().application = this
        AdManager.getInstance().config = adConfig
        AdVariant.isDev = adConfig.isVariantDev
        Adjust.initSdk(AdjustConfig(this, adConfig.adjustSettings.token, AdjustConfig.ENVIRONMENT_SANDBOX))
    }
}
