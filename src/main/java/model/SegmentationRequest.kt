/*
 * Gson body for a segmentation request: a class name, its bounding box from left/top to
 * right/bottom, and the list of matrix points.
 */
package model

import com.google.gson.annotations.SerializedName

data class SegmentationRequest(
    @SerializedName("className")
    val className: String,
    @SerializedName("xLeft")
    val xLeft: Int,
    @SerializedName("yTop")
    val yTop: Int,
    @SerializedName("xRight")
    val xRight: Int,
    @SerializedName("yBottom")
    val yBottom: Int,
    @SerializedName("matrix")
    val matrix: List<MatrixSegmentRequest>
)
