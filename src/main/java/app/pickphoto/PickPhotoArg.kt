/*
 * Wraps the picker's Action so it can travel as a Parcelable extra. The Action is written as a
 * nested parcelable and read back with this class's class loader.
 */
package app.pickphoto

import android.os.Parcel
import android.os.Parcelable
import app.action.Action

data class PickPhotoArg(
    val action: Action,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickPhotoArg> {
            // The non-null assertion throws if the parcel holds no Action, instead of building an
            // argument.
            override fun createFromParcel(parcel: Parcel): PickPhotoArg =
                PickPhotoArg(parcel.readParcelable<Action>(PickPhotoArg::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<PickPhotoArg?> = arrayOfNulls(size)
        }
    }
}
