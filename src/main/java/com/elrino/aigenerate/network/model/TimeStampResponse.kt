/*
 * Wraps an optional DataTimeStamp under "data"; it is null when the constructor omits it.
 */
package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeStampResponse(
    @SerializedName("data")
    val data: DataTimeStamp? = null
)
