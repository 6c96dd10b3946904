/*
 * Report flags where a null isOpenReportScreen is distinct from false.
 */
package app.fitting.edit

data class StyleReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null
)
