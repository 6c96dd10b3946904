package admob

/** Switches App sets for the AdMob side of the ad library. */
class AdmobManager {
    var isLoadEnabled = false
    var isShowEnabled = false
    var isAutoLoad = false
    var isRegistered = false

    companion object {
        private val instance = AdmobManager()

        @JvmStatic
        fun getInstance(): AdmobManager = instance
    }
}
