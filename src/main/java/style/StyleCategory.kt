/*
 * Groups style items under a category name and gets data-class equality.
 */
package style

data class StyleCategory(
    val categoryName: String,
    val items: List<StyleItem>
)
