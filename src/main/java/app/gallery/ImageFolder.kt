/*
 * Describes one image bucket by id, name and cover path; imagesCount sits in the body, so equals
 * and hashCode ignore it.
 */
package app.gallery

data class ImageFolder(
    val bucketId: String?,
    val bucketName: String?,
    val coverImagePath: String?
) {
    var imagesCount: Int = 0

    override fun toString(): String =
        "ImageFolder(bucketId=$bucketId, bucketName=$bucketName, coverImagePath=$coverImagePath, imagesCount=$imagesCount)"
}
