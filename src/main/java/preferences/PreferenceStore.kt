package preferences

/** The first-open preference store (selected language, shown flags, system config). */
typealias PreferenceStore = app.prefs3.PreferenceStore
