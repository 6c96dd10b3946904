/*
 * Holds a category row: binds its own tool adapter to the list and starts with the start button
 * selected.
 */
package briderix

import ui.home.ToolItemAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ObjectCategoryBinding

class TagListViewHolder(val binding: ObjectCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
    val adapter = ToolItemAdapter()

    init {
        binding.categoryList.setAdapter(adapter)
        binding.startButton.setSelected(true)
    }
}
