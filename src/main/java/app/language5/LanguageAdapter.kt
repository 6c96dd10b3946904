/*
 * Base RecyclerView adapter for a language list: each bind marks the row whose item matches
 * selected and attaches a position-bound click listener, and subclasses draw that mark.
 */
package app.language5

import androidx.recyclerview.widget.RecyclerView
import app.model.ParcelableIdentifier

abstract class LanguageAdapter<M : ParcelableIdentifier, VH : LanguageViewHolder>
    : RecyclerView.Adapter<VH>() {

    var source: LanguageSource<M>? = null
    var selected: M? = null
    var items: List<M> = emptyList()

    abstract fun bindSelected(holder: VH, isSelected: Boolean)

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Matches by identifier, so a copy with the same id counts as selected.
        val currentIsSelected = (items[position].identifier == selected?.identifier)
        bindSelected(holder, currentIsSelected)
        holder.itemView.setOnClickListener(LanguageClickListener(this, position))
    }

    final override fun getItemCount() = items.size
}
