/*
 * Language list adapter that inflates an item layout chosen by global config and binds each
 * language's title, flag and selected state into it. Each view holder checks at construction that
 * the layout has the three required ids, so a wrong layout fails during inflation rather than
 * during binding. Selection is shown through whatever view the checkbox id resolves to: checked
 * state for a CheckBox, an image for an ImageView, and a background otherwise.
 */
package app.language4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.config.ConfigBase
import app.config2.ResourceUtils
import app.template2.VslTemplate2LanguageModel
import app.template2.flag
import app.template2.title
import com.glorci.aiart.artgenerator.photoeditor.R

class LanguageAdapter : app.language5.LanguageAdapter<VslTemplate2LanguageModel, LanguageAdapter.LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // The layout comes from config rather than a fixed resource, which is why the holder
        // validates ids at runtime.
        val layoutId = ConfigBase.instance.config.languageConfig.itemLayoutId
        val rootView =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return LanguageViewHolder(rootView)
    }

    override fun bindSelected(holder: LanguageViewHolder, selected: Boolean) {
        val checkbox = holder.rootView.findViewById<View>(R.id.checkboxLanguageItem)
        if (checkbox is CheckBox) {
            checkbox.isChecked = selected
        } else if (checkbox is ImageView) {
            checkbox.setImageDrawable(
                ResourceUtils.getDrawable(
                    holder.itemView.context, if (selected) {
                        R.drawable.fo_ic_language_selected
                    } else {
                        R.drawable.fo_ic_language_unselect
                    }
                )
            )
        } else {
            // Any view that is neither a CheckBox nor an ImageView gets the selected or unselected
            // drawable as its background.
            checkbox.background = ResourceUtils.getDrawable(
                holder.itemView.context, if (selected) {
                    R.drawable.fo_ic_language_selected
                } else {
                    R.drawable.fo_ic_language_unselect
                }
            )
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The base class binding runs first, then the title and flag are set.
        super.onBindViewHolder(holder, position)
        with(holder.rootView) {
            val titleLanguageItem = findViewById<TextView>(R.id.titleLanguageItem)
            titleLanguageItem.text = items[position].title

            val flagLanguageItem = findViewById<ImageView>(R.id.flagLanguageItem)
            flagLanguageItem.setImageDrawable(
                items[position].flag?.toInt()?.let {
                    ResourceUtils.getDrawable(holder.itemView.context, it)
                }
            )
        }
    }


    inner class LanguageViewHolder(val rootView: View) :
        app.language5.LanguageViewHolder(rootView) {
        init {
            with(rootView) {
                // Each missing id throws IllegalArgumentException straight out of
                // onCreateViewHolder, and the message names the view types accepted.
                if (findViewById<View>(R.id.checkboxLanguageItem) == null)
                    throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
                if (findViewById<View>(R.id.titleLanguageItem) == null)
                    throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
                if (findViewById<View>(R.id.flagLanguageItem) == null)
                    throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
            }
        }
    }
}
