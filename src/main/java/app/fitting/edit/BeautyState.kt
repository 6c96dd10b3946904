/*
 * Immutable snapshot of the edit screen's state, which other code reads from the view model's
 * state flow by casting. Every field has a default, so BeautyState() is a valid starting state.
 */
package app.fitting.edit

import com.elrino.fitting.ui.edit.UiState
import style.StyleCategory
import style.StyleItem

data class BeautyState(
    val styleCategories: List<StyleCategory>? = null,
    val generatedStyle: StyleItem? = null,
    val displayImagePath: String = "",
    val originalImagePath: String = "",
    val status: UiState<Boolean>? = null,
    val reportState: StyleReportState = StyleReportState(),
    val generateFailureCount: Int = 0,
    val initialStyle : StyleItem? = null
)
