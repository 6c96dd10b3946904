/*
 * Immutable screen state holding style categories, null until the repository emits.
 */
package ui.collection

import style.StyleCategory

data class CollectionUiState(
    val styleCategories: List<StyleCategory>? = null
)
