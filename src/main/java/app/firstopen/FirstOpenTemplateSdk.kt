package app.firstopen

/** Template 1's SDK as its language screen names it: [configTemplate] is template 1's config. */
object FirstOpenTemplateSdk {
    val configTemplate get() = FirstOpenSdk.getConfig()
}

fun VslFOTemplate1Config.getLanguageConfig() = languageConfig()
