/*
 * Holds one image's numeric id, content Uri and file path together.
 */
package app.gallery

import android.net.Uri

data class ImageData(
    val id: Long,
    val uri: Uri,
    val path: String
)
