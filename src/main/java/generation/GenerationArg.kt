/*
 * A parcelable pair of a style id and an input image path. createFromParcel reads the fields back
 * in the same order that writeToParcel writes them.
 */
package generation

import android.os.Parcel
import android.os.Parcelable

internal data class GenerationArg(
    val styleId: Long,
    val inputPath: String,
): Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(this.styleId)
        out.writeString(this.inputPath)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GenerationArg> {
            override fun createFromParcel(parcel: Parcel): GenerationArg = GenerationArg(
                parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<GenerationArg?> = arrayOfNulls(size)
        }
    }
}
