package picker

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.photo.PickPhotoActivity

/**
 * Opens the photo picker and hands its answer on: onStart gets the picked photo, onClose runs when
 * the picker comes back without one. Build it while the activity is being created, since it
 * registers for the picker's result.
 */
class PhotoPickHelper(
    private val activity: ComponentActivity,
    val onStart: (GlorciDataPickPhoto) -> Unit,
    val onClose: () -> Unit
) {
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val photo = result.data?.let {
            IntentCompat.getParcelableExtra(it, "ARG_RESULT_IMAGE_PATH", GlorciDataPickPhoto::class.java)
        }
        if (result.resultCode == Activity.RESULT_OK && photo != null) onStart(photo) else onClose()
    }

    fun show() = launcher.launch(Intent(activity, PickPhotoActivity::class.java))
}
