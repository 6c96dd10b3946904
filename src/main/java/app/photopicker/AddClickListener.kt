/*
 * Passes the holder's current adapter position to the adapter's photoClickListener on each tap;
 * nothing happens when no listener is set.
 */
package app.photopicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class AddClickListener(
    private val adapter: PhotoAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.photoClickListener?.invoke(holder.adapterPosition)
    }
}
