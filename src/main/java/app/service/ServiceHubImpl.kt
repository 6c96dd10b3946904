/*
 * Implements ServiceHub by delegating every FittingRepository and TimeStampSource member to the
 * injected implementations, so it holds no logic itself.
 */
package app.service

import app.fitting5.FittingRepository
import app.fitting5.FittingRepositoryImpl
import app.timestamp.TimeStampRepositoryImpl
import app.timestamp.TimeStampSource

class ServiceHubImpl(
    private val fittingRepository: FittingRepositoryImpl,
    private val timeStampHolder: TimeStampRepositoryImpl,
) : ServiceHub, FittingRepository by fittingRepository, TimeStampSource by timeStampHolder
