/*
 * Generic Gson envelope; data holds the decoded payload, null when absent.
 */
package com.elrino.glorci.aiservice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T>(
    @SerializedName("data")
    val data: T? = null
)
