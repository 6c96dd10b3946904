/*
 * Holds fixed image-picker settings: the app package name taken from the given context, the
 * accepted image MIME types, and flags allowing multiple selection and a photo slide view.
 */
package imagepicker

import android.content.Context

class ImagePickerConfig(context: Context) {
    val appPackageName: String = context.packageName
    val listMimeImage = arrayOf(
        MIME_TYPE_PNG,
        MIME_TYPE_JPG,
        MIME_TYPE_JPEG,
        MIME_TYPE_WEBP,
    )
    val canSelectMultiPhoto = true
    val isShowSlidePhoto = true

    companion object {
        private const val MIME_TYPE_PNG: String = "image/png"
        private const val MIME_TYPE_JPG: String = "image/jpg"
        private const val MIME_TYPE_JPEG: String = "image/jpeg"
        private const val MIME_TYPE_WEBP: String = "image/webp"
    }
}
