package melrevan

import app.nativeads3.NativeOBConfigs

/** Template 3's onboarding requests under the name its language screen uses. */
object NativeObRequests {
    fun buildOb3AdRequest(key: String) = NativeOBConfigs.buildFullScreenConfig(key)
}
