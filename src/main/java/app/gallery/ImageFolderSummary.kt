/*
 * Same shape as ImageFolder but with an Int bucket id; imagesCount is mutable and excluded from
 * equality.
 */
package app.gallery

data class ImageFolderSummary(
    val bucketId: Int?,
    val bucketName: String?,
    val coverImagePath: String?
) {
    var imagesCount: Int = 0

    override fun toString(): String =
        "ImageFolder(bucketId=$bucketId, bucketName=$bucketName, coverImagePath=$coverImagePath, imagesCount=$imagesCount)"
}
