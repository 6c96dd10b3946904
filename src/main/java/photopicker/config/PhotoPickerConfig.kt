/*
 * Bundles the UI, system and optional native-ads settings into one Parcelable so they can be
 * passed between Android components. writeToParcel hands the same Parcel to each nested config in
 * a fixed order, and createFromParcel reads them back in that same order, so both sides must
 * change together.
 */
package photopicker.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuring the parameter for the Photo Picker Screen
 */
data class PhotoPickerConfig(
    val uiConfig: PhotoPickerUIConfig,
    val systemConfig: PhotoPickerSystemConfig,
    val nativeAdsConfig: PickPhotoNativeAdsConfig?
) : Parcelable {

    class ConfigBuilder {
        /**
         * Config Advertising Native
         */
        var nativeAdsConfig: PickPhotoNativeAdsConfig? = null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uiConfig.writeToParcel(dest, flags)
        systemConfig.writeToParcel(dest, flags)
        // A presence flag comes before the optional ads config: 0 for null, or 1 followed by its
        // fields. The reader treats any value other than 0 as present.
        if (nativeAdsConfig == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            nativeAdsConfig!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PhotoPickerConfig> {
        override fun createFromParcel(parcel: Parcel): PhotoPickerConfig {
            return PhotoPickerConfig(
                PhotoPickerUIConfig.createFromParcel(parcel),
                PhotoPickerSystemConfig.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else (PickPhotoNativeAdsConfig.createFromParcel(parcel))
            )
        }

        override fun newArray(size: Int): Array<PhotoPickerConfig?> {
            return arrayOfNulls(size)
        }
    }
}
