/*
 * Models the status of a request as loading, an error with an optional message, or a success that
 * holds a value.
 */
package com.elrino.fitting.ui.edit

sealed class UiState<out T> {
    data object Loading : UiState<Nothing>()
    data class Error(val ignoredMessage: String?) : UiState<Nothing>()
    data class Success<T>(val ignoredData: T) : UiState<T>()
}
