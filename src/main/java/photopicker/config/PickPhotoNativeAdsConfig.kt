/*
 * Carries the native-ad settings: two string/boolean pairs, two Int values and a reload switch,
 * written to the Parcel in declaration order.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable
import kotlin.Pair as KeyValuePair

/**
 * Pick Photo Native Ads Config
 */
data class PickPhotoNativeAdsConfig(val allPrime: KeyValuePair<String, Boolean>, val layoutAdsId: Int, val layoutLoadingId: Int, val canReloadAds: Boolean, val highFloor: KeyValuePair<String, Boolean>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // kotlin.Pair is Serializable, so each pair is written with Java serialization rather than
        // as separate fields.
        dest.writeSerializable(allPrime)
        dest.writeInt(layoutAdsId)
        dest.writeInt(layoutLoadingId)
        dest.writeInt(if (canReloadAds) 1 else 0)
        // A null highFloor is written by writeSerializable as a null marker and comes back as null
        // from readSerializable.
        dest.writeSerializable(highFloor)
    }

    companion object CREATOR : Parcelable.Creator<PickPhotoNativeAdsConfig> {
        override fun createFromParcel(parcel: Parcel): PickPhotoNativeAdsConfig {
            // If the first readSerializable returns null, the cast to the non-null pair type
            // throws instead of building the config.
            return PickPhotoNativeAdsConfig(
                parcel.readSerializable() as KeyValuePair<String, Boolean>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as KeyValuePair<String, Boolean>?)
        }

        override fun newArray(size: Int): Array<PickPhotoNativeAdsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
