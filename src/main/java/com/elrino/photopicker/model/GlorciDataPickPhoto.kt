/*
 * Carries an image path and an integer source value between Android components using hand-written
 * Parcelable support. writeToParcel and createFromParcel must use the same field order: the string
 * first, then the int.
 */
package com.elrino.photopicker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GlorciDataPickPhoto(val imagePath : String ,  val sourcePhoto : Int) : Parcelable{

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imagePath)
        dest.writeInt(sourcePhoto)
    }

    class ParcelCreator: Parcelable.Creator<GlorciDataPickPhoto>{
        override fun createFromParcel(source: Parcel): GlorciDataPickPhoto {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return GlorciDataPickPhoto(source.readString()!!, source.readInt())
        }

        override fun newArray(size: Int): Array<out GlorciDataPickPhoto?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GlorciDataPickPhoto> = ParcelCreator()
    }
}
