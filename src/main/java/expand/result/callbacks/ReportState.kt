/*
 * Screen state for reporting; LoadingStateCollector resets isOpenReportScreen to null.
 */
package expand.result.callbacks

data class ReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null
)
