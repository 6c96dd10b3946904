/*
 * List adapter for choosing a language, built on SelectableAdapter, which decides selection and
 * calls bindSelected. The row layout comes from the FirstOpenSdk language config rather than a
 * fixed file. So the view holder checks at creation that the three required ids exist. Binding
 * fills the title and flag from items, and the selection indicator adapts to whichever view type
 * carries the checkbox id.
 */
package app.language2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.adapter.SelectableAdapter
import app.adapter.SelectableViewHolder
import app.compat.DrawableResolver.getDrawable
import app.firstopen.FirstOpenSdk
import com.glorci.aiart.artgenerator.photoeditor.R

class LanguageAdapter : SelectableAdapter<LanguageAdapter.LanguageViewHolder>() {
    /**
     * The indicator view is tested as a CheckBox first, then an ImageView, then any other View, so
     * custom layouts can use any of the three.
     */
    override fun bindSelected(holder: LanguageViewHolder, selected: Boolean) {
        with(holder) {
            rootView.findViewById<View>(R.id.checkboxLanguageItem).apply {
                if (this is CheckBox) {
                    isChecked = selected
                } else {
                    if (this is ImageView) {
                        setImageDrawable(
                            getDrawable(
                                itemView.context,
                                if (selected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
                            )
                        )
                    } else {
                        // For views that are neither CheckBox nor ImageView, the selected or
                        // unselected drawable is set as the background.
                        background = getDrawable(
                            itemView.context,
                            if (selected) R.drawable.fo_ic_language_selected else R.drawable.fo_ic_language_unselect
                        )
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        with(holder) {
            val rootView = this.rootView
            (rootView.findViewById<View>(R.id.titleLanguageItem) as TextView).text =
                items[position].title
            (rootView.findViewById<View>(R.id.flagLanguageItem) as ImageView).setImageDrawable(
                items[position].flag?.let {
                    getDrawable(
                        itemView.context,
                        it.toInt()
                    )
                }
            )
        }
    }

    /**
     * Inflated with attachToRoot false so the parent's layout params apply while RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                FirstOpenSdk.getConfig().languageConfig().itemLayoutRes,
                parent,
                false
            )
        )
    }

    inner class LanguageViewHolder(
        rootView: View,
    ) : SelectableViewHolder(rootView) {
        val rootView: View = rootView

        /**
         * Each require throws IllegalArgumentException as soon as the holder is built if an id is
         * missing; only presence is checked, so a wrong view type for title or flag still fails
         * later at the cast in onBindViewHolder.
         */
        init {
            require(rootView.findViewById<View>(R.id.checkboxLanguageItem) != null) {
                "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml"
            }
            require(rootView.findViewById<View>(R.id.titleLanguageItem) != null) {
                "Require id titleLanguageItem as TextView for item_language.xml"
            }
            require(rootView.findViewById<View>(R.id.flagLanguageItem) != null) {
                "Require id flagLanguageItem as ImageView for item_language.xml"
            }
        }

    }
}
