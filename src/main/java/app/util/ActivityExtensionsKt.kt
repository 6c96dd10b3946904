package app.util

import android.app.Activity
import android.content.Intent
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat as w0_2

/**
 * Configure system bars visibility and content color
 *
 * @param hideStatusBars Whether to hide status bars
 * @param hideNavigationBars Whether to hide navigation bars
 * @param lightStatusBars Whether status bars use the light appearance
 */
fun Activity.configureSystemBars(
    hideStatusBars: Boolean,
    hideNavigationBars: Boolean,
    lightStatusBars: Boolean,
) {
    w0_2(window, window.decorView).apply {
        // Configure system bars behavior
        systemBarsBehavior = w0_2.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Hide status bars if requested
        if (hideStatusBars) {
            hide(WindowInsetsCompat.Type.statusBars())
        }

        // Hide navigation bars if requested
        if (hideNavigationBars) {
            hide(WindowInsetsCompat.Type.navigationBars())
        }
    }

    // Set appearance of system bar content
    w0_2(window, window.decorView).isAppearanceLightStatusBars = lightStatusBars

}

fun Activity.restartApp() {
    val intent = this.packageManager.getLaunchIntentForPackage(this.packageName)
    // CLEAR_TOP with NEW_TASK brings up the launch activity as the task root, dropping activities
    // above it.
    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    this.startActivity(intent)
    // Ends the process right after starting the launch intent, so the relaunched activity comes up
    // in a fresh process.
    Runtime.getRuntime().exit(0)
}
