/*
 * Watches global layout passes and calls the callback only when the on-screen keyboard is judged
 * to have appeared or disappeared. The keyboard counts as shown when the root view is at least
 * 148dp taller than the visible window frame.
 */
package app.expand

import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    private val view: View,
    private val callback: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardVisible: Boolean = false
    private val visibleFrame: Rect = Rect()
    private val thresholdDp = 148

    override fun onGlobalLayout() {
        // Calculate threshold in pixels
        val thresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            thresholdDp.toFloat(),
            view.resources.displayMetrics
        ).toInt()

        // Get current visible display frame
        view.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleHeight = visibleFrame.bottom - visibleFrame.top
        val totalHeight = view.rootView.height

        // Calculate keyboard height
        val keyboardHeight = totalHeight - visibleHeight
        // E.g. at density 2 the threshold is 296px; a 2000px root with a 1500px visible frame
        // leaves 500px, so the keyboard counts as visible.
        val visible = keyboardHeight >= thresholdPx

        // Layouts with no change are dropped, so starting from false the callback alternates
        // between true and false.
        if (visible == keyboardVisible) {
            Log.i("Keyboard state", "Ignoring global layout change...")
        } else {
            keyboardVisible = visible
            callback(visible)
        }
    }
}
