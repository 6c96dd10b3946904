/*
 * A RecyclerView adapter for style thumbnails. It keeps one selection, recorded both by position
 * and by item. setSelectedPosition refreshes the old and new rows. Binding colours a row as
 * selected if either record matches, and each click is passed through StyleItemClickListener to
 * onStyleClick.
 */
package app.styles.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config4.AppConfigHolder
import com.bumptech.glide.Glide
import com.glorci.aiart.artgenerator.photoeditor.R
import app.databinding.OptionBaseBinding as VslFittingItemStylesFittingBinding
import style.StyleItem

/**
 * Adapter for displaying style options in a RecyclerView
 */
class StyleAdapter : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

    private val styleItems by lazy { AppConfigHolder.config.uiConfig }

    /**
     * Filled by the caller. The adapter does not notify itself when this list changes.
     */
    val items = ArrayList<StyleItem>()

    /**
     * -1 means nothing is selected.
     */
    private var selectedPosition: Int = -1
    /**
     * Stored next to the position so a row can still match by equals if its index moves.
     */
    private var selectedItem: StyleItem? = null


    var selectionEnabled = true


    /**
     * Gets the clicked item and the position it had when its row was bound.
     */
    var onStyleClick: ((StyleItem, Int) -> Unit)? = null

    /**
     * Update the selected item position
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position

        notifyItemChanged(position)
        notifyItemChanged(previousPosition)

        if (previousPosition == -1) {
            selectedItem?.let {
                val itemPosition = items.indexOf(it)
                notifyItemChanged(itemPosition)
            }
        }

        // A position outside items, other than -1, throws here, after the notifications have
        // already been sent. -1 clears both records.
        selectedItem = if (position == -1) null else items[position]
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.titleView.text = item.name
        
        // Load thumbnail using Glide
        Glide.with(binding.root)
            .load(item.thumbnailUrl)
            .placeholder(R.drawable.vsl_fitting_img_no_internet)
            .skipMemoryCache(true)
            .override(221, 300)
            .into(binding.thumbnailImage)

        // Update selection state
        val isSelected = selectedPosition == position || item == selectedItem
        val textColor = ContextCompat.getColor(
            binding.root.context,
            if (isSelected) R.color.vsl_fitting_color_item_style_select
            else R.color.vsl_fitting_color_item_style_unselect
        )
        binding.titleView.setTextColor(textColor)

        // Set click listener
        binding.root.setOnClickListener(StyleItemClickListener(this, item, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = VslFittingItemStylesFittingBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return StyleViewHolder(binding)
    }

    /**
     * ViewHolder for style items
     */
    inner class StyleViewHolder(val binding: VslFittingItemStylesFittingBinding) : RecyclerView.ViewHolder(binding.root)
}
