/*
 * Forwards the position captured at bind time to onPositionClick, and does nothing if it is unset.
 */
package photopicker

import android.view.View

class PositionClickListener (
    val position: Int,
    val adapter: PhotoAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onPositionClick?.invoke(position)
    }
}
