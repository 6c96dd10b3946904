/*
 * Holds eight Int icon settings for the picker and camera controls and writes them to the Parcel
 * as eight consecutive ints.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Config Icons
 */
data class PickerIcons(val close: Int, val camera: Int, val addPhoto: Int, val selectedPhoto: Int, val unselectedPhoto: Int, val switchLens: Int, val captureButton: Int, val buttonMain: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in declaration order. A new field must be added at the same position here and in
     * createFromParcel, or every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(close)
        dest.writeInt(camera)
        dest.writeInt(addPhoto)
        dest.writeInt(selectedPhoto)
        dest.writeInt(unselectedPhoto)
        dest.writeInt(switchLens)
        dest.writeInt(captureButton)
        dest.writeInt(buttonMain)
    }

    companion object CREATOR : Parcelable.Creator<PickerIcons> {
        override fun createFromParcel(parcel: Parcel): PickerIcons {
            return PickerIcons(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        /**
         * Returns an array of size null slots, as the Parcelable.Creator contract requires for
         * typed-array reads.
         */
        override fun newArray(size: Int): Array<PickerIcons?> {
            return arrayOfNulls(size)
        }
    }
}
