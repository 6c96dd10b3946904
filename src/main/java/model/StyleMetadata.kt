package model

import com.google.gson.annotations.SerializedName

/**
 * Gson still fills the private key; only value is readable outside.
 */
data class StyleMetadata(
    @SerializedName("key")
    private val key: String,  // Trường này chỉ lưu trữ riêng tư
    @SerializedName("value")
    val value: String
)
