/*
 * Describes an app language as a code plus a string resource id and a drawable resource id, and
 * makes it Parcelable so it can travel in bundles and intents. The nested catalog supplies the
 * fixed list of selectable languages and resolves the saved choice against it. Parceling writes
 * and reads the three fields in the same order through a hand-written creator.
 */
package app.language3

import android.os.Parcel
import android.os.Parcelable
import app.prefs.SharedPref
import com.glorci.aiart.artgenerator.photoeditor.R

data class Language(val languageCode: String, val languageNameStrId: Int, val languageIconDrawId: Int) : Parcelable {
    object LanguageCatalog {
        fun getCurrentLanguage(): Language {
            val availableOptions = this.getAllLanguages()
            val sharePreferencesLanguageCode = SharedPref.getInstance().prefs.getString("PREF_LANGUAGE_CODE", "en")
            // The code must match exactly. A saved code that is not in the list, such as "zh-TW",
            // falls back to the first entry, French.
            return availableOptions.firstOrNull { it.languageCode == sharePreferencesLanguageCode } ?: availableOptions.first()
        }

        fun getAllLanguages(): List<Language> {
            // Order matters for the fallback above. Several English variants share one name string
            // and differ only by code and icon.
            return listOf(
                    Language("fr", R.string.language_french, R.drawable.ic_language_fr),
                    Language("en-US", R.string.language_english, R.drawable.ic_language_us),
                    Language("hi", R.string.language_hindi, R.drawable.ic_language_hi),
                    Language("es", R.string.language_spanish, R.drawable.ic_language_es),
                    Language("zh", R.string.language_china, R.drawable.ic_language_zh),
                    Language("pt-PT", R.string.language_portuguese, R.drawable.ic_language_pt),
                    Language("ru", R.string.language_rusian, R.drawable.ic_language_ru),
                    Language("in", R.string.language_indo, R.drawable.ic_language_in),
                    Language("en-PH", R.string.language_english, R.drawable.ic_language_phi),
                    Language("bn", R.string.language_bangladesh, R.drawable.ic_language_bn),
                    Language("pt-BR", R.string.language_portuguese, R.drawable.ic_language_br),
                    Language("af-ZA", R.string.language_afrikaans, R.drawable.ic_language_af),
                    Language("de", R.string.language_deutsch, R.drawable.ic_language_de),
                    Language("en-CA", R.string.language_english, R.drawable.ic_language_ca),
                    Language("en-GB", R.string.language_english, R.drawable.ic_language_gb),
                    Language("ko", R.string.language_korean, R.drawable.ic_language_ko),
                    Language("nl", R.string.language_nederlands, R.drawable.ic_language_du)
            )
        }
    }

    class LanguageCreator : Parcelable.Creator<Language> {
        override fun createFromParcel(input: Parcel): Language {
            // Reads fields in the same order writeToParcel writes them. A null code makes the `!!`
            // throw.
            return Language(
                    languageCode = input.readString()!!,
                    languageNameStrId = input.readInt(),
                    languageIconDrawId = input.readInt()
            )
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR = LanguageCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(languageCode)
        output.writeInt(languageNameStrId)
        output.writeInt(languageIconDrawId)
    }
}
