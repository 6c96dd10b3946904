/*
 * Sends a row tap to the adapter's onStyleClick only while selectionEnabled is true, and leaves
 * the selection as it is.
 */
package app.styles.ui

import android.view.View
import style.StyleItem

class StyleItemClickListener(
    private val adapter: StyleAdapter,
    private val styleItem: StyleItem,
    private val position: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        if (adapter.selectionEnabled) {
            adapter.onStyleClick?.invoke(styleItem, position)
        }
    }
}
