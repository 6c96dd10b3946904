/*
 * Holds the language picker's list. It starts with every catalog language unselected, in catalog
 * order, and is exposed both writable and read-only.
 */
package com.elrino.glorci.ui.screen.language

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.language3.Language

class LanguageViewModel : ViewModel() {
    val mutableState = MutableStateFlow(
        LFOUiState(
            buildList {
                addAll(
                    Language.LanguageCatalog.getAllLanguages()
                        .map { LanguageItemUiState(it, false) }
                )
            }
        )
    )
    internal val state = mutableState.asStateFlow()

    fun getSelectedLanguage(): LanguageItemUiState? {
        // If several items are selected, the first in list order wins; null means nothing is
        // selected.
        return mutableState.value.listLanguage.firstOrNull { it.isSelected }
    }

    data class LanguageItemUiState(val language: Language, val isSelected: Boolean)

    data class LFOUiState(val listLanguage: List<LanguageItemUiState>)
}
