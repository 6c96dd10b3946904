/*
 * Holds four Int font settings, one per weight, and writes them to the Parcel as four consecutive
 * ints that are read back in declaration order.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Config Font
 */
data class PickerFont(val regular: Int, val medium: Int, val semiBold: Int, val bold: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(regular)
        dest.writeInt(medium)
        dest.writeInt(semiBold)
        dest.writeInt(bold)
    }

    companion object CREATOR : Parcelable.Creator<PickerFont> {
        override fun createFromParcel(parcel: Parcel): PickerFont {
            // Each readInt is evaluated left to right. Swapping two constructor parameters without
            // changing writeToParcel would silently exchange their values.
            return PickerFont(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PickerFont?> {
            return arrayOfNulls(size)
        }
    }
}
