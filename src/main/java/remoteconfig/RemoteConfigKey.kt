package remoteconfig

import app.config.remote.FirstOpenTemplateConfig as Flags

/** Template 2's remote store. */
typealias FirebaseFirstOpenConfig = Flags

/** Template 2's remote keys, as its language screens name them. */
object RemoteConfigKey {
    val ShowMelreVan1 = Flags.ShowMelreVan1.config
    val ShowMelreVan1High = Flags.ShowMelreVan1High.config
    val ShowMelreVan2 = Flags.ShowMelreVan2.config
    val EnableLanguageDup = Flags.EnableLanguageDup.config
    val ShowQuestionScreen = Flags.ShowQuestionScreen.config
    val ShowNativeQes1 = Flags.ShowNativeQes1.config
    val ShowNativeOnb1 = Flags.ShowNativeOnb1.config
    val ShowNativeOnb3High = Flags.ShowNativeOnb3High.config
    val LayoutNativeAdsLanguage1 = Flags.LayoutNativeAdsLanguage1.config
}
