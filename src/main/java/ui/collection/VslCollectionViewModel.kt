/*
 * Turns the repository's style stream into a read-only StateFlow of screen state. Collection
 * starts on construction and is tied to viewModelScope, so it ends when the view model is cleared.
 */
package ui.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import repository.StyleRepository

class VslCollectionViewModel(
    styleRepository: StyleRepository,
    val fittingPref: ApiConfig
) : ViewModel() {

    private val _uiState = MutableStateFlow(CollectionUiState())
    /**
     * Read-only view for the UI; only this class writes _uiState.
     */
    val stateFlow: StateFlow<CollectionUiState> = _uiState.asStateFlow()

    init {
        styleRepository.observeStyles()
            .onEach { styles ->
                _uiState.update { it.copy(styleCategories = styles) }
            }
            .launchIn(viewModelScope)
    }

}
