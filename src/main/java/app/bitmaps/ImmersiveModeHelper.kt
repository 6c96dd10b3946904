package app.bitmaps

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat as SystemBarsController

object ImmersiveModeHelper {

    fun enterImmersiveMode(window: Window) {
        // From API 30 (R) bars are hidden through the insets controller; older versions use
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = SystemBarsController(window, window.decorView)
            // Hide the navigation bar; it comes back for a moment on a swipe.
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            windowInsetsController.systemBarsBehavior =
                SystemBarsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
