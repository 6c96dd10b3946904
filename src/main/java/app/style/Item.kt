/*
 * Gson model of a style item; any absent JSON key leaves its field null.
 */
package app.style

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("thumbnail")
    val thumbnailUrl: String? = null,
    @SerializedName("clothtype")
    val clothType: String? = null
)
