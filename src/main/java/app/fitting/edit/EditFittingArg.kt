/*
 * Carries the edit screen's launch arguments through a Parcel. Reads must follow the write order:
 * origin path, fitting path, a 0/1 presence flag with the style id only when present, then the
 * success flag as 0/1.
 */
package app.fitting.edit

import android.os.Parcel
import android.os.Parcelable

data class EditFittingArg(
    val pathImageOrigin: String,
    val pathImageFitting: String?,
    val idStyle: Long?,
    val isGenerateSuccess: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pathImageOrigin)
        parcel.writeString(pathImageFitting)
        if (idStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(idStyle)
        }
        parcel.writeInt(if (isGenerateSuccess) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditFittingArg> {
        override fun createFromParcel(parcel: Parcel): EditFittingArg {
            return EditFittingArg(parcel)
        }

        override fun newArray(size: Int): Array<EditFittingArg?> {
            return arrayOfNulls(size)
        }
    }

}
