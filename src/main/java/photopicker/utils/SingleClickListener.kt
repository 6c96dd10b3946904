package photopicker.utils

import android.os.SystemClock
import android.view.View

/** Runs action on a tap, dropping taps that come within interval ms of the last one it ran. */
class SingleClickListener(private val interval: Long, private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        action(v)
    }
}
