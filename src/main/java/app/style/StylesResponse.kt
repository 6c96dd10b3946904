/*
 * Top-level Gson model whose styles field comes from the JSON styles array, and is empty when that
 * array is absent.
 */
package app.style

import com.google.gson.annotations.SerializedName

class StylesResponse {
    @SerializedName("styles")
    val styles: List<Style> = listOf()
}
