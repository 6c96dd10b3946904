package app.config4

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import config.AppGlobals
import di.AppContainer
import interceptor.HeaderInterceptor
import api.ApiClient

object AppConfigHolder {

    /**
     * container and config must both be assigned first, or their lateinit access throws.
     */
    fun configureSdk(application: Application) {
        AppGlobals.appVersion = config.apiConfig.projectName
        AppGlobals.appKey = config.apiConfig.applicationId
        AppGlobals.appSecret = container.adsSdk.apiKey
        AppGlobals.application = application
        // Process-wide observer, so the offset follows app-level foreground changes rather than
        // single activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ApplicationObserver(
                container.applicationScope,
                container.aiServiceRepository
            )
        )
        config.integrityConfig.cloudProjectNumber
        val requestHash = config.integrityConfig.requestHash
        val urlIntegrity = config.integrityConfig.urlIntegrity
        ApiClient.getInstance().headerInterceptor = HeaderInterceptor()
        ApiClient.getInstance()
        ApiClient.getInstance()
    }

    /**
     * Must be set before configureSdk, which reads adsSdk, applicationScope and
     * aiServiceRepository.
     */
    lateinit var container: AppContainer
    lateinit var config: AppConfig
}
