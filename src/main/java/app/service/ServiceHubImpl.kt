package app.service

import androidx.lifecycle.e0_2
import app.ads.AdsHolder
import app.ads.AdsService
import app.core.CoreService
import app.core.TypedHolder
import app.duration.DurationService
import app.fitting5.FittingRepository
import app.fitting5.FittingRepositoryImpl
import app.holder.DurationHolder
import app.notification.NotificationService
import presenter.PresenterHolder
import app.presenter.PresenterSource
import app.remote.ValueSource
import app.remote.ValueSourceAdapter
import app.state.StateHolder
import app.state.StateService
import app.storage.NativeAdsHolder
import app.storage.StorageService
import app.timestamp.TimeStampRepositoryImpl
import app.timestamp.TimeStampSource

/**
 * Every interface is implemented purely by delegation to the matching constructor argument, and
 * the hub adds no logic of its own. If two delegated interfaces declare the same member, Kotlin
 * requires an explicit override here, so adding an interface can break compilation.
 */
class ServiceHubImpl(
    private val fittingRepository: FittingRepositoryImpl,
    private val stateHolder: StateHolder,
    private val timeStampHolder: TimeStampRepositoryImpl,
    private val adsHolder: AdsHolder,
    private val durationHolder: DurationHolder,
    private val typedHolder: TypedHolder,
    private val nativeAdsHolder: NativeAdsHolder,
    private val lifecycleSource: e0_2,
    private val presenterHolder: PresenterHolder,
    private val valueSourceAdapter: ValueSourceAdapter,
) : ServiceHub, FittingRepository by fittingRepository, StateService by stateHolder,
    TimeStampSource by timeStampHolder, AdsService by adsHolder, DurationService by durationHolder,
    CoreService by typedHolder, StorageService by nativeAdsHolder, NotificationService by lifecycleSource,
    PresenterSource by presenterHolder, ValueSource by valueSourceAdapter
