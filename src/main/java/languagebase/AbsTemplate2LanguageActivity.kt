package languagebase

import app.ads3.AdLoadRequest
import app.language.ui2.BaseLanguageActivity
import app.model.ParcelableIdentifier

/** Template 2's language screen: [createPreloadConfig] is its native ad, [onAdDismissed] runs on each pick. */
abstract class AbsTemplate2LanguageActivity<M : ParcelableIdentifier> : BaseLanguageActivity() {
    abstract fun createPreloadConfig(): AdLoadRequest?
    open fun onAdDismissed(item: M) {}

    fun startNextActivity(cls: Class<*>) = navigateTo(cls)

    override fun buildNativeAdConfig() = createPreloadConfig()

    @Suppress("UNCHECKED_CAST")
    override fun onLanguageSelected(languageModel: ParcelableIdentifier) = onAdDismissed(languageModel as M)
}
