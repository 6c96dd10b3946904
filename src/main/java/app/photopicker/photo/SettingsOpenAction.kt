/*
 * Opens the app's system settings page through the activity's settings launcher.
 */
package app.photopicker.photo

import android.content.Intent
import android.net.Uri
import com.elrino.photopicker.ui.photo.PickPhotoActivity

internal class SettingsOpenAction(
    private val activity: PickPhotoActivity,
) : (Int) -> Unit {
    /**
     * The Int argument does not affect the result; unlike CameraPermissionAction, this leaves
     * initialized unchanged.
     */
    override fun invoke(n: Int) {
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.settingsLauncher.launch(intent)
    }
}
