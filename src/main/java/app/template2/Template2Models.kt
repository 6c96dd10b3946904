package app.template2

import app.template4.VslTemplate4LanguageModel
import app.vsl.model.Vsl3AnswerModel

/** Template 2's language row: the first-open language model (name, flag, code). */
typealias VslTemplate2LanguageModel = VslTemplate4LanguageModel

val VslTemplate2LanguageModel.title: String? get() = languageName
val VslTemplate2LanguageModel.flag: Int? get() = flagIcon

/** Template 2's answer of a question screen (title, description, selected). */
typealias VslTemplate2AnswerModel = Vsl3AnswerModel
