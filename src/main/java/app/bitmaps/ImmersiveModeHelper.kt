package app.bitmaps

import android.os.Build
import android.view.View
import android.view.Window
import com.adcolony.sdk.l1_2
import com.applovin.impl.au
import insets.SystemBarsController

object ImmersiveModeHelper {

    fun enterImmersiveMode(window: Window) {
        // From API 30 (R) bars are hidden through the insets controller; older versions use
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = SystemBarsController(window, window.decorView)
            // Hide the bars selected by type mask 2
            windowInsetsController.hide(2)
            // rootWindowInsets is null before the view is attached, so the call is skipped then.
            if (window.decorView.rootWindowInsets != null) {
                l1_2.f(window.decorView.rootWindowInsets)
            }
            au.f(window)
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
