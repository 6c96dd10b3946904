/*
 * Base view model that logs an upload_image event through the injected tracker, tagging the image
 * source and whether the upload succeeded.
 */
package app.upload

import app.analytics.FirebaseEventTracker
import common.base.BaseViewModel

abstract class ImageUploadReporter(val tracker: FirebaseEventTracker) : BaseViewModel() {
    fun reportUpload(success: Boolean, source: Int?) {
        // A null source logs nothing at all.
        if (source == null){
            return
        }
        tracker.logEvent(
            "upload_image",
            mapOf(
                "image_source" to when (source) {
                    0 -> "camera"
                    1 -> "library_image"
                    2 -> "demo_image"
                    else -> "library_image"
                },
                "upload_status" to (if (success) "success" else "failed")
            )
        )
    }
}
