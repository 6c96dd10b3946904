package photopicker.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Photo access of the app: full (every photo), or partial / none. */
class PickPhotoPermissionState(private val context: Context) {
    fun hasFullAccess(): Boolean = ContextCompat.checkSelfPermission(
        context,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    /** Asking makes sense while there is no full access. */
    fun canAskPermission(): Boolean = !hasFullAccess()
}
