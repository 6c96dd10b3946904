/*
 * Holds six Int colour settings and writes them to the Parcel as six consecutive ints.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Config Colors
 */
data class PickerColors(val primary: Int, val background: Int, val textPrimary: Int, val textSecondary: Int, val backgroundTextDemo: Int, val bgNegativeDialog: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel carries no field names, so the write order is the only thing that pairs values
     * with fields. createFromParcel must list its constructor arguments in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(primary)
        dest.writeInt(background)
        dest.writeInt(textPrimary)
        dest.writeInt(textSecondary)
        dest.writeInt(backgroundTextDemo)
        dest.writeInt(bgNegativeDialog)
    }

    companion object CREATOR : Parcelable.Creator<PickerColors> {
        override fun createFromParcel(parcel: Parcel): PickerColors {
            // Kotlin evaluates arguments left to right, so each readInt fills the next constructor
            // parameter.
            return PickerColors(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PickerColors?> {
            return arrayOfNulls(size)
        }
    }
}
