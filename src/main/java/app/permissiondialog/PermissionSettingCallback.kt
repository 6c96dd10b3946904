package app.permissiondialog

/** The settings dialog's positive button: the host opens the app's settings page. */
fun interface PermissionSettingCallback {
    fun onLaunchPermission()
    operator fun invoke() = onLaunchPermission()
}
