/*
 * Decides how to react to a camera permission request, based on Android's rationale flag: it
 * either opens this app's system settings page or asks for the CAMERA permission. Both paths go
 * through launchers owned by the activity.
 */
package app.photopicker.photo

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.elrino.photopicker.ui.photo.PickPhotoActivity

internal class CameraPermissionAction(
    private val activity: PickPhotoActivity,
) : () -> Unit {
    override fun invoke() {
        // A true result here sends the user to the settings page; otherwise the permission request
        // is made directly.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            val intent = Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)
            )
            // Set before the settings screen is launched.
            activity.initialized = true
            activity.settingsLauncher.launch(intent)
        } else {
            activity.singlePermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
