package ads.unit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One, two or three ad unit ids ordered by priority; every variant is Parcelable.
 */
sealed interface AdUnitId : Parcelable {

    @Parcelize
    data class AdUnitIdSingle(val adUnitId: String) : AdUnitId,
        Parcelable
    @Parcelize
    data class AdUnitIdDouble(val adUnitIdHighPriority: String, val adUnitIdLowPriority: String) : AdUnitId,
        Parcelable
    @Parcelize
    data class AdUnitIdTriple(val adUnitIdHighPriority: String, val adUnitIdMediumPriority: String, val adUnitIdLowPriority: String) : AdUnitId,
        Parcelable
}
