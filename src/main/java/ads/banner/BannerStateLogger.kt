/*
 * Logs each banner state by its simple class name, as in adBannerState(Loading).
 */
package ads.banner

import com.ads.control.helper.banner.params.BannerState

class BannerStateLogger(private val helper: BannerAdHelper) {

    fun onState(state: BannerState) {
        val stateName = state.javaClass.simpleName
        helper.log("adBannerState($stateName)")
    }

}
