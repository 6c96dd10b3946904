/*
 * Handles a tap on a language row by reading the item at its bound position and pushing it as the
 * selection into the view model behind the adapter's source.
 */
package app.language5

import android.view.View
import app.language.LanguageStore
import app.language.LanguageViewModel
import kotlinx.coroutines.flow.update

class LanguageClickListener(
    private val adapter: LanguageAdapter<*, *>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val source = adapter.source ?: return
        val language = adapter.items[position]
        // Throws ClassCastException unless source is a LanguageStore.
        val viewModel = (source as LanguageStore).viewModel
        // Mark the clicked language as selected and keep the current list.
        viewModel.uiState.update { LanguageViewModel.UiState(it.listLanguage, language) }
        viewModel.selectLanguage(language)
    }
}
