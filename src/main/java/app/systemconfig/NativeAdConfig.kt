/*
 * Describes a native ad placement as ad unit ids plus a primary and an optional alternate layout,
 * picks the layout by remote variant, and writes itself to a parcel by hand in a fixed field
 * order.
 */
package app.systemconfig

import android.os.Parcel
import android.os.Parcelable
import app.prefs2.LayoutVariant

data class NativeAdConfig(
    val layoutId: Int,
    val layoutId2: Int?,
    val nativeAdIds: List<String>
) : Parcelable {

    fun resolveLayoutId(remoteLayoutValue: LayoutVariant): Int {
        // Falls back to layoutId when the variant isn't LAYOUT_2 or no alternate is set, so the
        // result is never null.
        return if (remoteLayoutValue == LayoutVariant.LAYOUT_2 && layoutId2 != null) layoutId2 else layoutId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order is ids, layoutId, then flag-prefixed layoutId2; createFromParcel reads in this
        // same order, so the two must change together.
        dest.writeStringList(this.nativeAdIds)
        dest.writeInt(this.layoutId)
        // Presence flag, followed by the value when set
        val layoutId2 = this.layoutId2
        if (layoutId2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(layoutId2)
        }
    }

    companion object CREATOR : Parcelable.Creator<NativeAdConfig> {
        override fun createFromParcel(parcel: Parcel): NativeAdConfig {
            // Named arguments are evaluated in the order written, so the ids, layoutId, flag and
            // optional value are read in the order they were written.
            return NativeAdConfig(
                nativeAdIds = parcel.createStringArrayList()!!,
                layoutId = parcel.readInt(),
                layoutId2 = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NativeAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
