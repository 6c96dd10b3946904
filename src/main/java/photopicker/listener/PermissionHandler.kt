package photopicker.listener

import androidx.activity.result.ActivityResultLauncher

/** What the fitting picker asks of its host about photo access, back and Next. */
interface PermissionHandler {
    fun hasPermission(): Boolean

    fun shouldRequestPermission(): Boolean

    fun requestPermission(launcher: ActivityResultLauncher<Array<String>>)

    fun onBackPress()

    /** Next: hands the picked photo on. */
    suspend fun addDataToList()
}
