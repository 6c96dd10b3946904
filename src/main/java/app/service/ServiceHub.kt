package app.service

import app.fitting5.FittingRepository
import app.timestamp.TimeStampSource

/**
 * Single facade over the AI services the app calls (try-on, server time), so callers can depend
 * on one type.
 */
interface ServiceHub :
    FittingRepository,
    TimeStampSource
