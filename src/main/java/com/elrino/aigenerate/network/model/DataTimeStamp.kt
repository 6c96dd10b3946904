/*
 * Gson model for a timestamp pair: a numeric "timestamp" and its "timestring" text.
 */
package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataTimeStamp(
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("timestring")
    val timestring: String
)
