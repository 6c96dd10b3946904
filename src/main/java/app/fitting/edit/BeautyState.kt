package app.fitting.edit

import com.elrino.fitting.ui.edit.UiState
import style.StyleCategory
import style.StyleItem

/**
 * Screen state. generatedStyle is compared by equality so that picking the already applied style
 * again is skipped.
 */
data class BeautyState(
    val styleCategories: List<StyleCategory>?,
    val generatedStyle: StyleItem?,
    val displayImagePath: String,
    val originalImagePath: String,
    val status: UiState<Boolean>?,
    val reportState: StyleReportState,
    val generateFailureCount: Int,
    val initialStyle : StyleItem?
)
