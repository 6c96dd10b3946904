/*
 * Home banner data that Android can pass through a Parcel. writeToParcel and Creator must keep the
 * same field order.
 */
package com.elrino.glorci.data.model.home

import android.os.Parcel
import android.os.Parcelable

data class BannerModel(
    val title: String,
    val subTitle: String,
    val background: Int,
    val type: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, subTitle, background and type in that order. createFromParcel reads them back
     * by position, so reordering either side corrupts decoding.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(subTitle)
            writeInt(background)
            writeString(type)
        }
    }

    class Creator : Parcelable.Creator<BannerModel> {
        override fun createFromParcel(source: Parcel): BannerModel {
            // Each !! throws NullPointerException if the parcel yields a null string for a field.
            return BannerModel(source.readString()!!, source.readString()!!, source.readInt(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Banner type tags.
         */
        const val ENHANCE_BANNER = "ENHANCE_BANNER"
        const val EXPAND_BANNER = "EXPAND_BANNER"
        const val REMOVE_OBJ_BANNER = "REMOVE_OBJ_BANNER"

        @JvmField
        val CREATOR: Parcelable.Creator<BannerModel> = Creator()
    }
}
