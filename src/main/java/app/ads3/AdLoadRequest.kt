/*
 * Carries an ad load request across Android Parcels: unit, counts, reload and persistence flags,
 * and preload key. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order, with booleans stored as ints.
 */
package app.ads3

import android.os.Parcel
import android.os.Parcelable
import ads.unit.AdUnitId

class AdLoadRequest constructor(
    val adUnitId: AdUnitId,
    val requestCount: Int,
    val maxCount: Int?,
    val autoReload: Boolean,
    val preloadKey: String,
    val persistent: Boolean
) : Parcelable {

    /**
     * Shorthand for a request with no maxCount and autoReload on.
     */
    constructor(
        adUnitId: AdUnitId,
        requestCount: Int,
        preloadKey: String,
        persistent: Boolean
    ) : this(adUnitId, requestCount, null, true, preloadKey, persistent)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(adUnitId, flags)
        out.writeInt(requestCount)
        // A presence flag precedes the optional count
        val count = maxCount
        // For example, maxCount 5 writes 1 then 5, while null writes only 0, so the reader takes a
        // second int only after a nonzero flag.
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(count)
        }
        out.writeInt(if (autoReload) 1 else 0)
        out.writeString(preloadKey)
        out.writeInt(if (persistent) 1 else 0)
    }

    class Creator : Parcelable.Creator<AdLoadRequest> {
        /**
         * Reads the fields in writeToParcel's exact order; the !! calls throw if the unit or the
         * preload key reads back null.
         */
        override fun createFromParcel(parcel: Parcel): AdLoadRequest = AdLoadRequest(
            parcel.readParcelable<AdUnitId>(AdLoadRequest::class.java.classLoader)!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<AdLoadRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdLoadRequest> = Creator()
    }
}
