/*
 * Holds one language entry (name, optional flag, code) as a Parcelable whose identifier is its
 * code. writeToParcel and LanguageModelCreator must keep the same order: a 0/1 marker, the flag
 * only after a nonzero marker, then the name, then the code.
 */
package app.vsl.language

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelableIdentifier

class VslLanguageModel(
    val languageName:String,
    val flag : Int?,
    val languageCode:String,
) : ParcelableIdentifier {
    /**
     * Identity uses only the code, but equals also compares name and flag. Two entries with code
     * "en" and different flags therefore share an identifier yet are unequal.
     */
    override val identifier: String
        get() = languageCode

    class LanguageModelCreator : Parcelable.Creator<VslLanguageModel> {
        override fun createFromParcel(parcel: Parcel): VslLanguageModel {
            val flag = if (parcel.readInt() == 0) null else parcel.readInt()
            val languageName = parcel.readString()
            val languageCode = parcel.readString()
            // The !! throws if either string reads back null. writeToParcel writes both non-null
            // properties, so a parcel it wrote passes.
            return VslLanguageModel(languageName!!, flag, languageCode!!)
        }

        override fun newArray(size: Int): Array<VslLanguageModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VslLanguageModel) return false

        if (flag != other.flag) return false
        if (languageName != other.languageName) return false
        if (languageCode != other.languageCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null Int? gives 0.
        var result = flag.hashCode()
        result = 31 * result + languageName.hashCode()
        result = 31 * result + languageCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "VslFOLanguageModel(flag=$flag, languageName=$languageName, languageCode=$languageCode)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VslLanguageModel> = LanguageModelCreator()
    }
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether the nullable flag follows
        if (null == flag) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(flag);
        }
        out.writeString(languageName);
        out.writeString(languageCode);
    }
}
