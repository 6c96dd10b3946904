/*
 * Wraps one Photo as a list entry; equality follows the Photo's own equals.
 */
package app.photopicker

import app.gallery.Photo

internal data class PhotoItem(
    val photo: Photo
): ListItem() {
    override fun toString(): String = "Photo(photo=$photo)"
}
