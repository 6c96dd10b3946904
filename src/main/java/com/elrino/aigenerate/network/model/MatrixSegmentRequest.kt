/*
 * Holds one integer x/y point, each field annotated with b carrying its name.
 */
package com.elrino.aigenerate.network.model

import androidx.annotation.Keep
import gl.b

@Keep
data class MatrixSegmentRequest(
    @b("x")
    val x: Int,
    @b("y")
    val y: Int
)
