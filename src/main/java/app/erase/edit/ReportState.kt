package app.erase.edit

/**
 * this data class is used to store the state of the report
 * @param currentPath is the current path of the file
 */
data class ReportState(
    val isReported: Boolean = false,
    val isOpenReportScreen: Boolean? = null,
    val currentPath: String = "",
    val style: String = ""
)
