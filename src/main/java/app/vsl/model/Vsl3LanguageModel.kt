/*
 * Describes a language choice by name, optional flag int and code, and exposes the code as its
 * identifier. It parcels itself by hand, writing a presence marker ahead of the nullable flag.
 */
package app.vsl.model

import android.os.Parcel
import app.model.ParcelableIdentifier

data class Vsl3LanguageModel(
    val languageName: String,
    val flag: Int?,
    val languageCode: String
) : ParcelableIdentifier {
    /**
     * Two models with the same languageCode share an identifier even when their name or flag
     * differ.
     */
    override val identifier: String
        get() = languageCode

    /**
     * Written in the order flag marker, flag if present, name, code. createFromParcel reads in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Cờ 0/1 đánh dấu flag có giá trị hay không
        if (flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flag)
        }
        parcel.writeString(languageName)
        parcel.writeString(languageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Combines the same three fields that the data-class equals compares, starting from 0 for a
     * null flag. For example, a null flag gives name.hashCode()*31 + code.hashCode().
     */
    override fun hashCode(): Int {
        var result = flag?.hashCode() ?: 0
        result = result * 31 + languageName.hashCode()
        return result * 31 + languageCode.hashCode()
    }

    override fun toString(): String {
        return "VslTemplate3LanguageModel(flag=$flag, languageName=$languageName, languageCode=$languageCode)"
    }

    companion object CREATOR : android.os.Parcelable.Creator<Vsl3LanguageModel> {
        override fun createFromParcel(parcel: Parcel): Vsl3LanguageModel {
            val flag = if (parcel.readInt() == 0) null else parcel.readInt()
            // The !! throws if the parcel holds a null string. writeToParcel writes both strings
            // from non-null properties.
            val languageName = parcel.readString()!!
            val languageCode = parcel.readString()!!
            return Vsl3LanguageModel(languageName, flag, languageCode)
        }

        override fun newArray(size: Int): Array<Vsl3LanguageModel?> {
            return arrayOfNulls(size)
        }
    }
}
