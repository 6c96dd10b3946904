/*
 * Chooses touch behaviour by kind. Kind 0 treats the target as an EraseEditActivity and shows the
 * erase view's original image while a finger is down. Any other kind passes the event to
 * TouchHost.handleTouch with the target as host.
 */
package app.erase.edit

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.binding.RemoveObjBindingBase
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import touch.TouchHost

class EraseTouchListener(val target: KeyEvent.Callback, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = target as EraseEditActivity
                view.performClick()
                // Masking with 255 removes the pointer-index bits and leaves only the action code.
                when (event.action and 255) {
                    MotionEvent.ACTION_DOWN -> {
                        (activity.binding as RemoveObjBindingBase).eraseView.showOrigin = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        (activity.binding as RemoveObjBindingBase).eraseView.showOrigin = false
                    }
                }
                // Returns true so the event is consumed and the rest of the gesture reaches this
                // listener.
                return true
            }
            else -> {
                return TouchHost.handleTouch(target as TouchHost, view, event)
            }
        }
    }
}
