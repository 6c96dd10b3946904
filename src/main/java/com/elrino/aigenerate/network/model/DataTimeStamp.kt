package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import gl.b

@Keep
data class DataTimeStamp(
    @b("timestamp")
    val timestamp: Long,
    @b("timestring")
    val timestring: String
)
