/*
 * Re-hides the activity's system bars 1.5 seconds after the keyboard is reported visible, then
 * passes the insets on to the view's default handling.
 */
package common.base

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InsetsListener(private val activity: BaseActivity<*>) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(layoutView: View, insets: WindowInsets): WindowInsets {
        // Below API 30 the IME check is always false, so nothing is scheduled.
        val isImeShowing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.isVisible(WindowInsets.Type.ime())
        } else {
            false
        }

        // Re-hide system bars after a short delay
        if (isImeShowing) {
            activity.lifecycleScope.launch {
                delay(1500L)
                activity.hideSystemBars()
            }
        }

        return layoutView.onApplyWindowInsets(insets)
    }
}
