/*
 * Binds language rows for a RecyclerView adapter whose base class handles items and selection,
 * drawing each row's title, flag and selection marker. Rows are inflated from the item layout set
 * in the language config. Each view holder checks at creation that the layout has the checkbox,
 * title and flag ids, and fails at once if one is missing. The selection marker adapts to whatever
 * view type carries the checkbox id.
 */
package ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.glorci.aiart.artgenerator.photoeditor.R
import app.melrotia.config.DebugConfigHolder
import androidx.core.content.ContextCompat as a_2
import app.systemconfig.LanguageConfig
import app.vsl.model.Vsl3LanguageModel

class LanguageAdapter :
    app.language5.LanguageAdapter<Vsl3LanguageModel, LanguageAdapter.LanguageViewHolder>() {
    /**
     * A CheckBox is checked directly, an ImageView gets the selected or unselected icon, and any
     * other view gets that icon as its background.
     */
    override fun bindSelected(holder: LanguageViewHolder, selected: Boolean) {

        val root = holder.root
        val checkbox = root.findViewById<View>(R.id.checkboxLanguageItem)
        when (checkbox) {
            is CheckBox -> {
                checkbox.isChecked = selected
            }
            is ImageView -> {
                checkbox.setImageDrawable(
                    a_2.getDrawable( holder.itemView.context,
                        when (selected) {
                            true -> R.drawable.fo_ic_language_selected
                            else -> R.drawable.fo_ic_language_unselect
                        }
                    )
                )
            }
            else -> {
                checkbox.background = a_2.getDrawable(
                    holder.itemView.context,
                    when (selected) {
                        true -> R.drawable.fo_ic_language_selected
                        else -> R.drawable.fo_ic_language_unselect
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The base class binds first, then the title and flag are set from the item at this
        // position.
        super.onBindViewHolder(holder, position)
        val root = holder.root
        root.findViewById<TextView>(R.id.titleLanguageItem).text = items[position].title

        // A null flagRes passes null, which clears any flag left from a recycled row.
        root.findViewById<ImageView>(R.id.flagLanguageItem).setImageDrawable(
            items[position].flagRes?.let {
                a_2.getDrawable(
                    holder.itemView.context,
                    it
                )
            }
        )
    }

    /**
     * The row is inflated with attachToRoot false, since the RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(DebugConfigHolder.getInstance().getLanguageConfig().itemLayout, parent, false)
        )
    }

    inner class LanguageViewHolder(
        val root: View
    ): app.language5.LanguageViewHolder(root) {
        init {
            // A missing id throws IllegalArgumentException, so a wrong layout fails when holders
            // are created rather than on bind; view types are not checked here.
            if (root.findViewById<View>(R.id.checkboxLanguageItem) == null) throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
            if (root.findViewById<View>(R.id.titleLanguageItem) == null) throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
            if (root.findViewById<View>(R.id.flagLanguageItem) == null) throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
        }
    }
}

// Template 3's names for the language model's and config's members.
private val Vsl3LanguageModel.title get() = languageName
/**
 * May be null, which onBindViewHolder handles by showing no flag.
 */
private val Vsl3LanguageModel.flagRes get() = flag
/**
 * The layout resource inflated for each row in onCreateViewHolder.
 */
private val LanguageConfig.itemLayout get() = itemLayoutId
