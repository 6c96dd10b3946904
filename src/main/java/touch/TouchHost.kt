package touch

import android.view.MotionEvent
import android.view.View

/** A screen that handles touches on its own views. */
interface TouchHost {
    fun onViewTouch(view: View, event: MotionEvent): Boolean

    companion object {
        fun handleTouch(host: TouchHost, view: View, event: MotionEvent): Boolean = host.onViewTouch(view, event)
    }
}
