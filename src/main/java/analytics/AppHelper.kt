package analytics

import android.os.Bundle
import app.AppController
import app.firstopen.language.LanguageActivityBase
import tracking.AnalyticsHolder

/**
 * The first-open screens' helper: analytics (`a(bundle, name)` = logEvent, null without an
 * analytics instance) and the steps of template 3's language flow.
 */
object AppHelper {
    val firebaseAnalytics: AppHelper? get() = if (AnalyticsHolder.firebaseAnalytics != null) this else null

    fun a(bundle: Bundle?, name: String) = AnalyticsHolder.firebaseAnalytics?.logEvent(name, bundle)

    /** The language screen whose Next ends the language step. */
    var current: LanguageActivityBase<*>? = null

    /** The language step is done (shown once). */
    fun prepareFlow() = AppController.getInstance().markLfoShown()

    /** On from the language screen that ended the step. */
    fun finishFlow() {
        current?.openOnboarding()
        current = null
    }
}

val firebaseAnalytics get() = AppHelper.firebaseAnalytics
