/*
 * Gson model of a style category with its items; when items is absent it stays an empty list.
 */
package app.style

import com.google.gson.annotations.SerializedName

data class Style(
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("id")
    val categoryId: String? = null,
    @SerializedName("items")
    val items: List<Item> = listOf()
)
