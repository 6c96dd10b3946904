/*
 * Shows answer choices as selectable rows whose layout comes from the template-2 config. Selection
 * lives in each answer model's isSelected flag; binding copies it to the row view, and
 * getSelectedItems returns the flagged answers in list order as a new list.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.glorci.aiart.artgenerator.photoeditor.R
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigBase
import app.config.VslTemplate2Config
import app.template2.VslTemplate2AnswerModel

class ItemAdapter() : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>()
{
    /**
     * Filled by the caller; the adapter only reads it and toggles flags.
     */
    val items: ArrayList<VslTemplate2AnswerModel> = arrayListOf()
    var selectionHandler: (() -> Unit)? = null
    fun getSelectedItems(): ArrayList<VslTemplate2AnswerModel> {
        val selectedItems = arrayListOf<VslTemplate2AnswerModel>()
        items.forEach {
            if (it.isSelected) {
                selectedItems.add(it)
            }
        }
        return selectedItems
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.titleAnswerItem).setText(item.title)
        holder.itemView.isSelected = item.isSelected
        // A tap toggles this answer, then the screen is told.
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            // Rebinding the row refreshes its selected look from the flipped flag.
            notifyItemChanged(position)
            selectionHandler?.invoke()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
       // Throws ClassCastException if the template-2 config is another type; the inflated layout
       // must contain titleAnswerItem.
       val config = ConfigBase.instance.getTemplate2Config() as VslTemplate2Config

        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(config.questionConfig.itemLayoutId, parent, false))
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
