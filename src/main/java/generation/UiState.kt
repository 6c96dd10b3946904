/*
 * Holds the selected style id, the input image path and the generated result path.
 */
package generation

internal data class UiState(
    val styleId: Long? = null,
    val inputPath: String? = null,
    val outputPath: String? = null,
)
