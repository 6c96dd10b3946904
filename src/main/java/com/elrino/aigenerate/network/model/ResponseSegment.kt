/*
 * Wraps the "data" list of model.SegmentationRequest items; it defaults to empty when the
 * constructor omits it.
 */
package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import model.SegmentationRequest

@Keep
data class ResponseSegment(
    @SerializedName("data")
    val data: List<SegmentationRequest> = emptyList()
)
