/*
 * One matrix point; @field: places SerializedName on the backing fields that Gson reads.
 */
package model

import com.google.gson.annotations.SerializedName

data class MatrixSegmentRequest(
    @field:SerializedName("x")
    val x: Int,
    @field:SerializedName("y")
    val y: Int
){
    override fun toString(): String {
        return "MatrixSegmentRequest(x=$x, y=$y)"
    }
}
