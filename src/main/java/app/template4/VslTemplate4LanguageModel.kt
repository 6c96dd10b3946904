package app.template4

import app.model.ParcelableIdentifier
import kotlinx.parcelize.Parcelize

/** A language of the template-4 language screens: its name, flag and code (the identifier). */
@Parcelize
data class VslTemplate4LanguageModel(
    val languageName: String?,
    val flagIcon: Int?,
    val id: String?
) : ParcelableIdentifier {
    override val identifier: String get() = id.orEmpty()
    val locale: String get() = identifier
    val languageCode: String get() = identifier
    val name: String? get() = languageName
    val flagRes: Int? get() = flagIcon
}
