package model

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped pair; name stays private, so only baseUrl is readable from code.
 */
data class Domain(
    @SerializedName("name")
    private val name: String?,
    @SerializedName("baseUrl")
    val baseUrl: String?
)
