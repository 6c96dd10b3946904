package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigBase
import app.config.VslTemplate2Config
import app.template2.VslTemplate2AnswerModel

class ItemAdapter() : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>()
{
    val items: ArrayList<VslTemplate2AnswerModel> = arrayListOf()
    var selectionListener: (() -> Unit)? = null
    /**
     * Returns a new list in adapter order, empty when nothing is selected.
     */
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
        throw NullPointerException()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
       // Throws ClassCastException if the template 2 config is another type.
       val config = ConfigBase.instance.getTemplate2Config() as VslTemplate2Config

        throw NullPointerException()


    }

    inner class ItemViewHolder : RecyclerView.ViewHolder(throw NullPointerException())


}
