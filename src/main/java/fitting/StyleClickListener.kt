/*
 * Forwards a tile tap with its item to the adapter's onStyleClick, which is read at click time.
 */
package fitting

import android.view.View
import style.StyleItem

internal class StyleClickListener(private val adapter: StyleAdapter, private val item: StyleItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onStyleClick?.invoke(item)
    }
}
