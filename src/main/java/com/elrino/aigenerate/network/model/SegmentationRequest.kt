/*
 * Describes one labelled region: a class name, integer left/top/right/bottom bounds, and a list of
 * x/y points.
 */
package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import gl.b

@Keep
data class SegmentationRequest(
    @b("className")
    val className: String,
    @b("xLeft")
    val xLeft: Int,
    @b("yTop")
    val yTop: Int,
    @b("xRight")
    val xRight: Int,
    @b("yBottom")
    val yBottom: Int,
    @b("matrix")
    val matrix: List<MatrixSegmentRequest>
)
