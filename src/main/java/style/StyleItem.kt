/*
 * Describes one style entry; categoryName is only a constructor parameter.
 */
package style

class StyleItem(
    val id: Long,
    val name: String,
    val thumbnailUrl: String,
    categoryName: String,
    val categoryId: String,
    val clothType: String
)
