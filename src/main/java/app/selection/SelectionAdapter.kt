package app.selection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.vsl.model.Vsl3AnswerModel
import app.melrotia.config.DebugConfigHolder
import app.melrotia.config.VslTemplate3Config

class SelectionAdapter : RecyclerView.Adapter<SelectionAdapter.ItemViewHolder>() {
    /**
     * Adapter positions index straight into this list.
     */
    val items = ArrayList<Vsl3AnswerModel>()
    var onSelectionChanged: (() -> Unit)? = null

    // The holder can never be built: its item view is unavailable
    inner class ItemViewHolder : RecyclerView.ViewHolder(throw NullPointerException()) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val config = DebugConfigHolder.getConfig()
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns a new list of the selected items in list order. It is empty when nothing is
     * selected.
     */
    fun getSelectedItems(): ArrayList<Vsl3AnswerModel> {
        val selected = ArrayList<Vsl3AnswerModel>()
        for (item in items) {
            if (item.isSelected) selected.add(item)

        }
        return selected
    }
}
