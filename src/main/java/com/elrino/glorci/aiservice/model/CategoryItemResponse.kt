/*
 * Gson model for one service category: id, name, type, project and its nested StyleItemResponse
 * list. Each field stays null when its JSON key is missing, and @Keep stops shrinking from
 * stripping the fields Gson fills by reflection.
 */
package com.elrino.glorci.aiservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
open class CategoryItemResponse {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("project")
    var project: String? = null

    @SerializedName("styles")
    var styles: ArrayList<StyleItemResponse>? = null
}
