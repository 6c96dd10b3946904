/*
 * Groups the colour, font and icon settings with a sample image into one Parcelable. The three
 * nested configs write their own fields inline, one after another, and their creators read them
 * back in the same order.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable
import app.gallery.ImageDescriptor

/**
 * Configuring the parameter for the Photo Picker Screen
 */
data class PhotoPickerUIConfig(
    val colors: PickerColors,
    val font: PickerFont,
    val icons: PickerIcons,
    val sampleImage: ImageDescriptor
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        colors.writeToParcel(dest, flags)
        font.writeToParcel(dest, flags)
        icons.writeToParcel(dest, flags)
        // The sample image goes through Java serialization, and the read side casts it back to
        // ImageDescriptor. It must stay at this same position on both sides.
        dest.writeSerializable(sampleImage)
    }

    companion object CREATOR : Parcelable.Creator<PhotoPickerUIConfig> {
        override fun createFromParcel(parcel: Parcel): PhotoPickerUIConfig {
            return PhotoPickerUIConfig(
                PickerColors.createFromParcel(parcel),
                PickerFont.createFromParcel(parcel),
                PickerIcons.createFromParcel(parcel),
                parcel.readSerializable() as ImageDescriptor
            )
        }

        override fun newArray(size: Int): Array<PhotoPickerUIConfig?> {
            return arrayOfNulls(size)
        }
    }
}
