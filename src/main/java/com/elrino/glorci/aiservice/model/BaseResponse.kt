package com.elrino.glorci.aiservice.model

import androidx.annotation.Keep
import gl.b

/**
 * Data defaults to null, so callers must handle a missing payload.
 */
@Keep
data class BaseResponse<T>(
    @b("data")
    val data: T? = null
)
