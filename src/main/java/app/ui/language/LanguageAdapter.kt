/*
 * Binds a list of language items into rows whose layout is chosen at runtime by FirstOpenSdk's
 * language config. onCreateViewHolder inflates that layout. The view holder checks, when it is
 * built, that the layout has the checkbox, title and flag ids, and throws IllegalArgumentException
 * if any is missing. onBindViewHolder runs the base binding and then fills the title and flag.
 * bindSelected shows the selection in a way that depends on which kind of view sits under the
 * checkbox id.
 */
package app.ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.language5.LanguageAdapter as BaseLanguageAdapter
import app.language5.LanguageViewHolder as BaseLanguageViewHolder
import app.sdk.FirstOpenSdk
import app.template4.VslTemplate4LanguageModel
import com.glorci.aiart.artgenerator.photoeditor.R

class LanguageAdapter : BaseLanguageAdapter<VslTemplate4LanguageModel, LanguageAdapter.LanguageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false, so the parent adds the view itself.
        val rootView = LayoutInflater.from(parent.context).inflate(
            FirstOpenSdk.config.languageConfig.itemLayoutId, parent, false
        )
        return LanguageViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The base binding runs before the title and flag are filled in.
        super.onBindViewHolder(holder, position)
        holder.rootView.findViewById<TextView>(R.id.titleLanguageItem).text = items[position].name
        // A null flagRes sets a null drawable, which clears any flag left over from a recycled
        // row.
        holder.rootView.findViewById<ImageView>(R.id.flagLanguageItem).setImageDrawable(
            items[position].flagRes?.let {
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    it
                )
            }
        )
    }

    override fun bindSelected(holder: LanguageViewHolder, selected: Boolean) {
        // A CheckBox gets its checked state set. An ImageView gets the selected or unselected
        // icon. Any other view gets that icon as its background.
        holder.rootView.findViewById<View>(R.id.checkboxLanguageItem).run {
            when (this) {
                is CheckBox -> this.isChecked = selected
                is ImageView -> this.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        if (selected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
                    )
                )
                else -> this.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    if (selected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
                )
            }
        }
    }

    inner class LanguageViewHolder(itemView: View) :
        BaseLanguageViewHolder(itemView) {
        init {
            // Checked when the holder is created, so a layout without these ids fails as soon as
            // the first row is created, not later when it is bound.
            requireNotNull(itemView.findViewById<View>(R.id.checkboxLanguageItem)) { "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml" }
            requireNotNull(itemView.findViewById<View>(R.id.titleLanguageItem)) { "Require id titleLanguageItem as TextView for item_language.xml" }
            requireNotNull(itemView.findViewById<View>(R.id.flagLanguageItem)) { "Require id flagLanguageItem as ImageView for item_language.xml" }
        }

        /**
         * The same object as itemView. Bind code looks up child views through it.
         */
        val rootView = itemView
    }
}
