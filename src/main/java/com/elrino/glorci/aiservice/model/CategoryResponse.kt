/*
 * Gson wrapper for the category list read from the JSON key items; null if missing.
 */
package com.elrino.glorci.aiservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
class CategoryResponse {
    @SerializedName("items")
    var items: ArrayList<CategoryItemResponse>? = null
}
