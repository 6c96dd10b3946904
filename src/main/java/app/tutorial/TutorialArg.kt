/*
 * Parcelable argument carrying a single style id, which is written to and read from the parcel as
 * one long.
 */
package app.tutorial

import android.os.Parcel
import android.os.Parcelable

data class TutorialArg(val styleId: Long):Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(styleId)
    }
    class Creator: Parcelable.Creator<TutorialArg> {
        override fun createFromParcel(parcel: Parcel): TutorialArg {
            // Reads the same single long that writeToParcel wrote, so the two must change
            // together.
            return TutorialArg(parcel.readLong());
        }
        override fun newArray(size: Int): Array<TutorialArg?> {
            return arrayOfNulls(size);
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android parcel machinery looks up
         * by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialArg> = Creator();
    }
}
