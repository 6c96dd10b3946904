package app.style2

/**
 * A plain value holder. Equality and hashing cover all six fields.
 */
data class StyleItemEntity(
    val id: Long,
    val name: String,
    val thumbnailUrl: String,
    val categoryId: String,
    val categoryName: String,
    val clothType: String
)
