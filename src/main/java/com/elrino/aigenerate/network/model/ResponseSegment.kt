package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import gl.b

/**
 * data defaults to an empty list when it is left out of the constructor.
 */
@Keep
data class ResponseSegment(
    @b("data")
    val data: List<SegmentationRequest> = emptyList()
)
