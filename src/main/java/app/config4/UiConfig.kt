/*
 * Holds the watermark title, which has no default and must be supplied.
 */
package app.config4

data class UiConfig(
    val watermarkTitle: String,
)
