/*
 * Function object that logs a "home_setting" analytics event with no parameters and then opens
 * SettingsActivity from the home activity.
 */
package app.home

import android.content.Intent
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.setting.SettingsActivity

internal class OpenSettingsAction(
    private val activity: HomeActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.analytics.analytics.logEvent("home_setting", null)

        val intent = Intent(activity, SettingsActivity::class.java)
        activity.startActivity(intent)
    }
}
