/*
 * Holds one selectable answer as an int title, an optional int description and a selection flag.
 * It writes itself to a Parcel by hand, and CREATOR reads the same fields back in the same order.
 */
package app.vsl.model

import android.os.Parcel
import android.os.Parcelable

data class Vsl3AnswerModel(
    val title: Int,
    val description: Int?,
    var isSelected: Boolean
) : Parcelable {

    /**
     * The layout is title, a 0/1 presence marker, the description only when present, then
     * isSelected as 0/1. For example, (5, null, true) writes 5,0,1 and (5, 7, false) writes
     * 5,1,7,0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        // Cờ 0/1 đánh dấu description có giá trị hay không
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(description)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VslTemplate3AnswerModel(title=$title, description=$description, isSelected=$isSelected)"
    }

    companion object CREATOR : Parcelable.Creator<Vsl3AnswerModel> {
        override fun createFromParcel(parcel: Parcel): Vsl3AnswerModel {
            // Arguments are evaluated left to right, so the reads follow the write order. The
            // middle expression reads the description only when the marker is not 0.
            return Vsl3AnswerModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Vsl3AnswerModel?> {
            return arrayOfNulls(size)
        }
    }
}
