/*
 * Keeps a language screen's list and pick in a state flow, and forwards each pick to the
 * constructor's callback.
 */
package app.language

import app.model.ParcelableIdentifier
import kotlinx.coroutines.flow.MutableStateFlow

/** A language screen's list and selection; [onSelected] is told each pick. */
class LanguageViewModel(private val onSelected: (ParcelableIdentifier) -> Unit) {
    data class UiState(val listLanguage: List<ParcelableIdentifier>, val selected: ParcelableIdentifier?) {
        /**
         * selectedLanguage and selectedItem both return selected, so screens using either name
         * read the same value.
         */
        val selectedLanguage: ParcelableIdentifier? get() = selected
        val selectedItem: ParcelableIdentifier? get() = selected
    }

    val uiState = MutableStateFlow(UiState(emptyList(), null))

    fun selectLanguage(language: ParcelableIdentifier) = onSelected(language)
}
