package common.base

import android.view.View

// System UI visibility listener to re-hide bars if they reappear
class SystemUiVisibilityListener(
    private val decorView: View
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        // If fullscreen state is lost, re-apply it
        if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // These flags must match the non-insets branch of BaseActivity.hideSystemBars.
            val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = flags
        }
    }
}
