package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import gl.b

/**
 * data defaults to null, so readers must handle a missing DataTimeStamp.
 */
@Keep
data class TimeStampResponse(
    @b("data")
    val data: DataTimeStamp? = null
)
