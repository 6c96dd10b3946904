package languagemodel

/** A language screen's list item: the app's language models. */
typealias LanguageItem = app.model.ParcelableIdentifier
