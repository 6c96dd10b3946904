package app.splash2

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

// Ticks once a second for up to ten ticks; however the countdown ends, the splash moves on.
suspend fun BaseSplashActivity.startCountdownLoadAdAtBanner() {
    (1..10).asFlow()
        .onEach {
            // Once bannerLoaded is set, each later tick lasts four seconds, not one; ten ticks
            // take 10 to 40 seconds.
            if (bannerLoaded.get()) {
                delay(3000)
                currentCoroutineContext().ensureActive()
            }
            delay(1000)
        }
        .onCompletion {
            // Runs whether the ticks finish or are cancelled.
            nativeLoadDone.set(true)
            showSplashFullScreen()
        }
        .cancellable()
        .collect()
}
