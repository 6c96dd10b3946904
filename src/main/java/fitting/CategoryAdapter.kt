/*
 * Shows one row per style category, and each row hosts its own nested StyleAdapter list. Section
 * titles come from the category names, and a style click in any row is routed to onCategoryClick.
 */
package fitting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.databinding.ListBaseBinding
import style.StyleCategory
import style.StyleItem

class CategoryAdapter : SectionAdapter<RecyclerView.ViewHolder>() {
    inner class CategoryViewHolder(binding: ListBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created on first access in init, so it copies onCategoryClick as it is when the holder
         * is made; set onCategoryClick before holders exist, because later changes don't reach
         * rows already created.
         */
        val styleAdapter: StyleAdapter by lazy {
            StyleAdapter().apply {
                onStyleClick = onCategoryClick
            }
        }
        init {
            binding.recyclerView.adapter = styleAdapter
        }
    }

    val categories: ArrayList<StyleCategory> = arrayListOf()
    var onCategoryClick: ((StyleItem) -> Unit)? = null

    override fun getSectionTitle(index: Int): String {
        return categories[index].categoryName
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val item = categories[position]
        // Holders are recycled, so clearing before refilling stops a reused row from keeping the
        // previous category's styles.
        viewHolder.styleAdapter.styles.clear()
        viewHolder.styleAdapter.styles.addAll(item.items)
        viewHolder.styleAdapter.notifyDataSetChanged()
    }
}
