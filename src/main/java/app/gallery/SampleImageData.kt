/*
 * Image id, Uri and path plus a sample flag; toString is overridden to print its own label.
 */
package app.gallery

import android.net.Uri

data class SampleImageData(
    val id: Long,
    val uri: Uri,
    val path: String,
    val isSamplePhoto: Boolean
) {
    override fun toString(): String =
        "GlorciImageData(id=$id, uri=$uri, path=$path, isSamplePhoto=$isSamplePhoto)"
}
