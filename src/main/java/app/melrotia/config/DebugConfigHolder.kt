package app.melrotia.config

import android.content.Context
import android.os.Bundle
import ads.AdManager
import firstopen.template.VslTemplate

object DebugConfigHolder : VslTemplate() {

    /**
     * The cast runs on first access, so a configTemplate of another type fails then, not when the
     * object loads.
     */
    private val vslConfig by lazy { DebugConfigHolder.configTemplate as VslTemplate3Config }

    override fun onShown(context: Context, bundle: Bundle?) {
        if (AdManager.getInstance().isShowMessageTester()) {
            // Tester mode reads template 3's config, as template 2's ConfigBase reads its own
            template3Config
        }
        // Only reached when tester mode is off.
        super.onShown(context, bundle)
    }

    /** Template 3's config; set before its first screen opens. */
    var template3Config: VslTemplate3Config? = null

    val instance get() = this

    fun getConfig(): VslTemplate3Config = checkNotNull(template3Config) { "No template 3 config" }

    fun getInstance() = getConfig()

    /** Template 3's first-open store, as its screens read it (AppController). */
    fun init(application: android.app.Application) = app.AppController.getInstance().initPrefs(application, "vsl_template3_prefs")

    /** The hand-over after onboarding (as [onShown]). */
    fun launchNext(context: Context, extras: Bundle?) = onShown(context, extras)
}
