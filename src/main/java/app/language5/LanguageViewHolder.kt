/*
 * Shared base for language view holders, adding nothing to ViewHolder.
 */
package app.language5

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view)
