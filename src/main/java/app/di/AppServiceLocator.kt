/*
 * Builds the app's services on demand and hands them out through the ServiceLocator getters. Each
 * service sits in its own lazy, so it is made on first request and reused after that. A lazy
 * builds the services it depends on when it first runs: featureManager brings up settings and
 * database, and settings brings up the Room DAO, Gson and the shared IO scope. The two network
 * repositories are made from Retrofit objects held by the ApiClient singleton.
 */
package app.di

import android.app.Application
import androidx.room.Room
import api.ApiConfig
import app.fitting.FittingAdLoader
import app.fitting2.FittingPreferences
import app.fitting3.FittingRepositoryImpl
import app.fitting4.CacheFileRepository
import app.fitting4.StyleRepositoryImpl
import app.locator.ServiceLocator
import app.network.TimeStampApi
import app.network.service.FittingService
import app.di2.ApiClient
import app.service.ServiceHubImpl
import app.timestamp.TimeStampRepositoryImpl
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit

class AppServiceLocator(application: Application) : ServiceLocator {
    /**
     * Yields the DAO of the Room database stored in the file fitting_style_database.
     */
    private val retrofitApi = lazy {
        val applicationContext = application.applicationContext
        // Reuses the shared database instance, building it on first use
        val styleDatabase = FittingStyleDatabase.instance ?: synchronized(FittingStyleDatabase) {
            val createdDatabase = Room.databaseBuilder(
                applicationContext.applicationContext,
                FittingStyleDatabase::class.java,
                "fitting_style_database"
            ).build()
            // Storing the built database lets the ?: above return it on later calls without taking
            // the lock.
            FittingStyleDatabase.instance = createdDatabase
            createdDatabase
        }
        styleDatabase.getDao()
    }
    /**
     * These lambdas can read lazies declared further down, such as scope, because they run only on
     * the first .value call, after the constructor has set every field.
     */
    private val analytics = lazy { CacheFileRepository(application.applicationContext, scope.value) }
    private val settings = lazy { StyleRepositoryImpl(retrofitApi.value, gson.value, scope.value, application.applicationContext) }
    /**
     * SupervisorJob stops a failed child coroutine from cancelling its siblings in this scope,
     * which analytics and settings both receive.
     */
    private val scope = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    private val context = lazy { application.applicationContext }
    private val gson = lazy { Gson() }
    private val database = lazy { FittingPreferences(application.applicationContext) }
    private val fittingApi = lazy { FittingAdLoader(database.value) }
    private val featureManager = lazy { FittingRepositoryImpl(settings.value, database.value) }

    /**
     * Each service gets its own interface from its own Retrofit of ApiClient.
     */
    private val repositories = lazy {
        ServiceHubImpl(
            app.fitting5.FittingRepositoryImpl((ApiClient.getInstance().coreFittingApi.value as Retrofit).create(FittingService::class.java)),
            TimeStampRepositoryImpl((ApiClient.getInstance().statusHolder.value as Retrofit).create(TimeStampApi::class.java))
        )
    }

    override fun getScope() = scope.value
    override fun getContext() = context.value
    override fun getSettings() = settings.value
    override fun getAnalytics() = analytics.value
    override fun getFeatureManager() = featureManager.value
    /**
     * The declared return type exposes the FittingPreferences object as ApiConfig.
     */
    override fun getDatabase(): ApiConfig = database.value
    override fun getRepositories() = repositories.value
    override fun getFittingApi() = fittingApi.value
}
