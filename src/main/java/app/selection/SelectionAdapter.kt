/*
 * Lists answer options where each tap toggles one option, so any number can be chosen. Each
 * model's isSelected flag holds the selection: binding reads the flag, a tap flips it and calls
 * onSelectionChanged, and getSelectedItems collects the options that are selected.
 */
package app.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.glorci.aiart.artgenerator.photoeditor.R
import androidx.recyclerview.widget.RecyclerView
import app.vsl.model.Vsl3AnswerModel
import app.melrotia.config.DebugConfigHolder
import app.melrotia.config.VslTemplate3Config

class SelectionAdapter : RecyclerView.Adapter<SelectionAdapter.ItemViewHolder>() {
    /**
     * Callers fill this list directly and must notify the adapter after changing it.
     */
    val items = ArrayList<Vsl3AnswerModel>()
    var onSelectionChanged: (() -> Unit)? = null

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val config = DebugConfigHolder.getConfig()
        // The configured layout must contain a TextView with the id titleAnswerItem, or the lookup
        // during binding fails.
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(config.questionConfig.itemLayoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.titleAnswerItem).setText(item.title)
        holder.itemView.isSelected = item.isSelected
        // A tap toggles this answer, then the screen is told.
        holder.itemView.setOnClickListener {
            // The position was captured at bind time. notifyItemChanged rebinds that row, so
            // itemView.isSelected follows the flipped flag.
            item.isSelected = !item.isSelected
            notifyItemChanged(position)
            onSelectionChanged?.invoke()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns a new list in adapter order that holds the same model objects. It is empty when
     * nothing is selected.
     */
    fun getSelectedItems(): ArrayList<Vsl3AnswerModel> {
        val selected = ArrayList<Vsl3AnswerModel>()
        for (item in items) {
            if (item.isSelected) selected.add(item)

        }
        return selected
    }
}
