package app.di

import android.app.Application
import androidx.lifecycle.e0_2
import androidx.room.Room
import app.ads.AdsHolder
import app.api.AdsApi
import app.api.BillingApi
import app.api.FittingApi
import app.api.OutpaintApi
import app.api.PresenterApi
import app.api.SettingsApi
import app.api.SettingsSource
import app.api.StateApi
import app.api.SyncApi
import app.api.TimeStampApi
import app.billing.BillingRepositoryImpl
import app.core.TypedHolder
import app.fitting.FittingAdLoader
import app.fitting2.FittingPreferences
import app.fitting3.FittingRepositoryImpl
import app.fitting4.CacheFileRepository
import app.fitting4.StyleRepositoryImpl
import app.locator.ServiceLocator
import app.di2.ApiClient
import app.outpaint.OutpaintRepositoryImpl
import app.remote.ValueSourceAdapter
import app.repo.LocalFileRepo
import app.service.ServiceHubImpl
import app.state.StateHolder
import app.style.data.StyleItemRepository
import app.timestamp.TimeStampRepositoryImpl
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.google.gson.Gson
import vq.f0_2
import vq.f_2
import vq.u0_2

class AppServiceLocator(application: Application) : ServiceLocator {
    /**
     * Yields the DAO of the style database. Kotlin's default lazy is synchronized, so each value
     * here is built at most once.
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
            FittingStyleDatabase.instance = createdDatabase
            createdDatabase
        }
        styleDatabase.getDao()
    }
    /**
     * These lambdas may refer to scope and gson declared below. They run only on first .value,
     * after every property is initialised.
     */
    private val analytics = lazy { CacheFileRepository(application.applicationContext, scope.value) }
    private val settings = lazy { StyleRepositoryImpl(retrofitApi.value, gson.value, scope.value, application.applicationContext) }
    private val scope = lazy { f0_2.a(f_2.a() + u0_2.b_4) }
    private val context = lazy { application.applicationContext }
    private val gson = lazy { Gson() }
    private val database = lazy { FittingPreferences(application.applicationContext) }
    private val fittingApi = lazy { FittingAdLoader(database.value) }
    private val featureManager = lazy { FittingRepositoryImpl(settings.value, database.value) }

    /**
     * Each service gets its own interface from ApiClient. resource() serves both StateApi and
     * TimeStampApi.
     */
    private val repositories = lazy {
        ServiceHubImpl(
            StyleItemRepository(ApiClient.getInstance().getApi().create(FittingApi::class.java)),
            ValueSourceAdapter(ApiClient.getInstance().support().create(SettingsApi::class.java)),
            StateHolder(ApiClient.getInstance().resource().create(StateApi::class.java)),
            OutpaintRepositoryImpl(ApiClient.getInstance().product().create(OutpaintApi::class.java)),
            ApiClient.getInstance().updates().create(AdsApi::class.java).let { AdsHolder().apply { api = it } },
            LocalFileRepo(ApiClient.getInstance().general().create(SyncApi::class.java)),
            BillingRepositoryImpl(ApiClient.getInstance().mock().create(BillingApi::class.java)),
            e0_2(ApiClient.getInstance().getStatus().create(PresenterApi::class.java)),
            TypedHolder(ApiClient.getInstance().template().create(SettingsSource::class.java)),
            TimeStampRepositoryImpl(ApiClient.getInstance().resource().create(TimeStampApi::class.java))
        )
    }

    /**
     * Each getter builds its dependency on first call and returns the same object afterwards.
     */
    override fun getScope() = scope.value
    override fun getContext() = context.value
    override fun getSettings() = settings.value
    override fun getAnalytics() = analytics.value
    override fun getFeatureManager() = featureManager.value
    override fun getDatabase() = database.value
    override fun getRepositories() = repositories.value
    override fun getFittingApi() = fittingApi.value
}
