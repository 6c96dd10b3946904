package firstopen.template

import ads.appopen.RewardedAdManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import firstopen.config.FirstOpenConfig as TemplateConfig

/**
 * A first-open template: its config and the callback run when the first-open flow has been shown.
 */
abstract class VslTemplate {

    val context: Any

    // The config template (null until the splash sets it).
    @get:JvmName("getConfigTemplateOrNull")
    var configTemplate: TemplateConfig? = null

    // Called by onShown: the splash's hand-over to the app.
    var onShownCallback: ((Context, Bundle?) -> Unit)? = null

    constructor() {
        context = "ARG_KEY_SELECTED_LANGUAGE_CODE"
    }

    constructor(context: Context) {
        this.context = context
    }

    fun getConfigTemplate(): TemplateConfig {
        // Throws when no config template is set.
        return configTemplate
            ?: throw UninitializedPropertyAccessException("lateinit property configTemplate has not been initialized")
    }

    open fun onShown(context: Context, bundle: Bundle?) {
        // The flag is set even when no shown callback is set.
        RewardedAdManager.getInstance().templateShown = true

        onShownCallback?.invoke(context, bundle)
    }

    fun logInfo(message: String) {
        Log.i("FO_" + "VslTemplate4FirstOpenSDK", message)
    }
}
