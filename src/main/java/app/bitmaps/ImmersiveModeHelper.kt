package app.bitmaps

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

object ImmersiveModeHelper {
    /** The same object, for callers that reach it as a singleton's instance. */
    val instance: ImmersiveModeHelper get() = this

    fun enterImmersiveMode(window: Window) {
        // From API 30 (R) bars are hidden through the insets controller; older versions use
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            // Hide the bars selected by type mask 2
            windowInsetsController.hide(2)
            // A swipe shows the bars for a moment, as BaseActivity.hideSystemBars does.
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
