package app.language

/** What a language list's adapter reports a click to. */
interface LanguageStore {
    val viewModel: LanguageViewModel
}
