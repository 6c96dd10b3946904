package com.elrino.glorci.ui.screen.language

/** The language screen's row and state under the names its click and list helpers use. */
object LanguageModel {
    typealias Item = LanguageViewModel.LanguageItemUiState
    typealias State = LanguageViewModel.LFOUiState
}

val LanguageViewModel.LFOUiState.languages get() = listLanguage
