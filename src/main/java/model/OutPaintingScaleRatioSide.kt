/*
 * Parcelable per-side outpainting ratios, each defaulting to 0.2, so all four sides start equal.
 */
package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OutPaintingScaleRatioSide(
    val left: Float = 0.2F,
    val right: Float = 0.2F,
    val up: Float = 0.2F,
    val down: Float = 0.2F
) : Parcelable
