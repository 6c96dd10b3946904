/*
 * Shows language rows with a flag, a name and a checkbox. Rows are matched by their Language. When
 * only the selection flag changes, a payload rebinds just the checkbox instead of the whole row.
 * Taps are reported through onItemClick, which the activity replaces.
 */
package com.elrino.glorci.ui.screen.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrino.glorci.ui.screen.language.LanguageViewModel.LanguageItemUiState
import com.glorci.aiart.artgenerator.photoeditor.R
import app.binding.AbstractLanguageItemBinding

class LanguageAdapter : ListAdapter<LanguageItemUiState, LanguageAdapter.LanguageViewHolder>(DIFF_CALLBACK) {
    /**
     * The click listener reads this property at click time, so assigning it after rows are bound
     * still takes effect.
     */
    internal var onItemClick: (LanguageItemUiState) -> Unit = {}
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            titleView.text = root.context.getString(item.language.languageNameStrId)
            flagView.setImageResource(item.language.languageIconDrawId)
            checkboxView.isSelected = item.isSelected

            // Payload-only rebinds don't reset this listener, so the captured item may carry an
            // old isSelected; only its language can be relied on.
            root.setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return DataBindingUtil.inflate<AbstractLanguageItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_language,
            parent,
            false
        ).let {
            LanguageViewHolder(it)
        }
    }

    override fun onBindViewHolder(
        holder: LanguageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads can be merged, so the code checks for membership; an empty list or another
        // payload falls through to the full two-argument bind via super.
        if (payloads.contains(PAYLOAD_SELECTED)) {
            val item = getItem(position)
            holder.binding.checkboxView.isSelected = item.isSelected
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class LanguageViewHolder(val binding: AbstractLanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageItemUiState>() {
            override fun areItemsTheSame(
                oldItem: LanguageItemUiState,
                newItem: LanguageItemUiState
            ): Boolean {
                // A change in selection alone counts as the same row with changed contents, so the
                // row is updated in place instead of removed and reinserted.
                return oldItem.language == newItem.language
            }

            override fun areContentsTheSame(
                oldItem: LanguageItemUiState,
                newItem: LanguageItemUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: LanguageItemUiState,
                newItem: LanguageItemUiState
            ): Any? {
                // Example: the same language going from false to true gives PAYLOAD_SELECTED and
                // only a checkbox update, while any other difference returns null and forces a
                // full rebind.
                return if (oldItem.isSelected != newItem.isSelected) PAYLOAD_SELECTED else null
            }
        }
    }
}
