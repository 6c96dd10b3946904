/*
 * Process-wide holder that wires the app at startup. Once module and config are assigned, setup
 * copies API values into globals and attaches a lifecycle observer built from the module's scope
 * and repositories. It also gives the shared API client a header interceptor. Reading container or
 * config before they are assigned throws.
 */
package app.config4

import ads.AdManager
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.locator.ServiceLocator
import config.AppGlobals
import interceptor.HeaderInterceptor
import app.di2.ApiClient

object AppConfigHolder {
    val lock = Any()

    /** The fitting module's shared objects (App sets it once). */
    var module: ServiceLocator? = null
    /**
     * Throws IllegalStateException with this message while module is still null, so setup must run
     * after module is set.
     */
    val container: ServiceLocator get() = checkNotNull(module) { "AppConfigHolder.module is not set" }

    /**
     * module and config must both be assigned first, or their access throws.
     */
    fun setup(application: Application) {
        AppGlobals.appVersion = config.apiConfig.projectName
        AppGlobals.appKey = config.apiConfig.applicationId
        AppGlobals.appSecret = AdManager.getInstance().config.apiKey
        AppGlobals.application = application
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ApplicationObserver(
                container.getScope(),
                container.getRepositories()
            )
        )
        config.integrityConfig.cloudProjectNumber
        val requestHash = config.integrityConfig.requestHash
        val urlIntegrity = config.integrityConfig.urlIntegrity
        ApiClient.getInstance().headerInterceptor = HeaderInterceptor()
        ApiClient.getInstance()
        ApiClient.getInstance()
    }

    lateinit var config: AppConfig
}
