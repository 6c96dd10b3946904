/*
 * Describes an ad unit as one, two or three parcelable id strings, ranked by priority, so callers
 * choose behaviour by matching the variant.
 */
package ads.unit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AdUnitId : Parcelable {

    @Parcelize
    data class AdUnitIdSingle(val adUnitId: String) : AdUnitId,
        Parcelable
    @Parcelize
    data class AdUnitIdDouble(val highPriority: String, val lowPriority: String) : AdUnitId,
        Parcelable
    @Parcelize
    data class AdUnitIdTriple(val highPriority: String, val mediumPriority: String, val lowPriority: String) : AdUnitId,
        Parcelable
}
