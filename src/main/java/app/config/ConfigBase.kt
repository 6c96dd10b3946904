package app.config

import ads.AdManager
import android.app.Application
import android.content.Context
import app.config.remote.FirstOpenTemplateConfig
import android.os.Bundle
import firstopen.template.VslTemplate

object ConfigBase : VslTemplate() {
    /**
     * The config set in [template2Config]; reading it before then throws.
     */
    @get:JvmName("template2")
    internal val config: VslTemplate2Config get() = checkNotNull(template2Config) { "No template 2 config" }

    /** Template 2's config; set before its first screen opens. */
    @get:JvmName("template2OrNull") @set:JvmName("setTemplate2")
    internal var template2Config: VslTemplate2Config? = null

    val instance get() = this
    internal fun getConfig() = config
    internal fun getTemplate2Config() = config
    val language get() = config.languageConfig

    /** Template 2's remote flags are read from [application]'s preferences. */
    fun init(application: Application) {
        FirstOpenTemplateConfig.application = application
    }

    /** The hand-over after onboarding (as [onShown]). */
    fun start(context: Context, extras: Bundle?) = onShown(context, extras)

    override fun onShown(activity: Context, state: Bundle?) {
        if (AdManager.getInstance().isShowMessageTester()) {
            // Tester mode reads the template config, which carries no data here
            config.javaClass
        }
        super.onShown(activity, state)
    }
}
