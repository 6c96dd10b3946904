/*
 * Holds one photo's id, path, comparable image value and whether it is a sample.
 */
package app.gallery

data class Photo(
    val id: Long,
    val picturePath: String,
    val image: Comparable<*>,
    val isSample: Boolean
)
