package app.locator

import android.content.Context
import api.ApiConfig
import app.fitting.FittingAdLoader
import app.repo.LocalFileRepo
import app.service.ServiceHub
import kotlinx.coroutines.CoroutineScope
import repository.CacheRepository
import repository.StyleRepository

/** The fitting module's shared objects (AppServiceLocator builds each once). */
interface ServiceLocator {
    fun getScope(): CoroutineScope
    fun getContext(): Context
    /** The try-on styles. */
    fun getSettings(): StyleRepository
    /** The garment image cache. */
    fun getAnalytics(): CacheRepository
    /** Remote Config for the fitting module. */
    fun getFeatureManager(): LocalFileRepo
    /** The fitting preferences. */
    fun getDatabase(): ApiConfig
    /** The AI services (try-on, server time). */
    fun getRepositories(): ServiceHub
    /** The rewarded ad of the generation. */
    fun getFittingApi(): FittingAdLoader
}
