/*
 * Click handler that passes its stored language item to the adapter's onItemClick callback.
 */
package app.language.ui

import android.view.View
import com.elrino.glorci.ui.screen.language.LanguageAdapter
import com.elrino.glorci.ui.screen.language.LanguageModel

class LanguageItemClickListener(val screen: LanguageAdapter, private val item: LanguageModel.Item) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.onItemClick.invoke(item)
    }
}
