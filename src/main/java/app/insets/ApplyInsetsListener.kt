package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the view on all four sides by the status-bar insets and passes the insets on unchanged. */
class ApplyInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsets
    }
}
