/*
 * Screen base that inflates the subclass's layout, applies the stored SystemConfig's status-bar,
 * navigation-bar and light-status-bar flags, then hands over to the onPreCreate hook.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs3.PreferenceStore
import app.util.configureSystemBars

/**
 * A first-open screen: its layout, and the system bars as the stored SystemConfig says.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract val layoutResId: Int
    abstract val preferenceStore: PreferenceStore

    open fun onPreCreate(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        val systemConfig = preferenceStore.getSystemConfig()
        configureSystemBars(systemConfig.isHideStatusBar, systemConfig.isHideNavigationBar, systemConfig.isLightStatusBar)
        // Called last, so subclass set-up can already find views in layoutResId.
        onPreCreate(savedInstanceState)
    }
}
