/*
 * Holds the system bar display flags. By default the status bar is light and shown, and the
 * navigation bar is hidden.
 */
package app.systemconfig

data class SystemConfig(
    val isLightStatusBar: Boolean = true,
    val isHideStatusBar: Boolean = false,
    val isHideNavigationBar: Boolean = true,
)
