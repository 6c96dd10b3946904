package app.expand

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import photopicker.listener.PermissionHandler
import photopicker.ui.PickPhotoFragment

/**
 * Reloads the picker's photos after an activity result; handleResult casts
 * target to the type it expects, so a mismatched target throws ClassCastException.
 */
class CallbackHandler(private val target: Any?, private val type: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            else -> handleResult(result)
        }
    }

    private fun handleResult(result: ActivityResult) {
        result.run {
            val fragment = target as PickPhotoFragment
            val activity = fragment.activity
            // The host activity must implement PermissionHandler; photos reload only when it
            // reports permission granted.
            if ((activity as PermissionHandler).hasPermission()) {
                fragment.loadAllPhotos()
            }
        }
    }
}
