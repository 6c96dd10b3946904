package app.service

import app.ads.AdsService
import app.core.CoreService
import app.duration.DurationService
import app.fitting5.FittingRepository
import app.notification.NotificationService
import app.presenter.PresenterSource
import app.remote.ValueSource
import app.state.StateService
import app.storage.StorageService
import app.timestamp.TimeStampSource

/**
 * Single facade that combines all service interfaces, so callers can depend on one type instead of
 * ten.
 */
interface ServiceHub :
    FittingRepository,
    StateService,
    TimeStampSource,
    AdsService,
    DurationService,
    CoreService,
    StorageService,
    NotificationService,
    PresenterSource,
    ValueSource
