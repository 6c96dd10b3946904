/*
 * Holds the picker's package name, its accepted MIME types and three on/off switches, and writes
 * them into a Parcel field by field. Equality and hashing compare the array by content and cover
 * the same four fields, so configs that are equal also hash alike.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuring the parameter for the Photo Picker Screen
 */
data class PhotoPickerSystemConfig(
    val packageName: String,
    val mimeTypes: Array<String>,
    val isVisibilityAddPhoto: Boolean,
    val isVisibilityCamera: Boolean,
    val enableCameraZoom: Boolean
) : Parcelable {

    // packageName is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhotoPickerSystemConfig

        // contentEquals compares the elements. The generated data-class equals would compare the
        // array by reference, so two configs with identical MIME lists would not be equal.
        if (!mimeTypes.contentEquals(other.mimeTypes)) return false
        if (isVisibilityAddPhoto != other.isVisibilityAddPhoto) return false
        if (isVisibilityCamera != other.isVisibilityCamera) return false
        return enableCameraZoom == other.enableCameraZoom
    }

    override fun hashCode(): Int {
        var result = mimeTypes.contentHashCode()
        // Boolean hashCode is 1231 for true and 1237 for false. With h as the array hash and all
        // flags false, the result is ((31h + 1237) * 31 + 1237) * 31 + 1237.
        result = 31 * result + isVisibilityAddPhoto.hashCode()
        result = 31 * result + isVisibilityCamera.hashCode()
        result = 31 * result + enableCameraZoom.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeStringArray(mimeTypes)
        dest.writeInt(if (isVisibilityAddPhoto) 1 else 0)
        dest.writeInt(if (isVisibilityCamera) 1 else 0)
        dest.writeInt(if (enableCameraZoom) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PhotoPickerSystemConfig> {
        override fun createFromParcel(parcel: Parcel): PhotoPickerSystemConfig {
            // Reads the values in write order, with booleans true for any nonzero int. A null
            // string or array throws NullPointerException through !!.
            return PhotoPickerSystemConfig(parcel.readString()!!, parcel.createStringArray()!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PhotoPickerSystemConfig?> {
            return arrayOfNulls(size)
        }
    }
}
