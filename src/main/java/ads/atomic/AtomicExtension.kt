/*
 * Suspends the caller, polling about every millisecond, until the flag reads false.
 */
package ads.atomic

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

suspend fun guardUntilFalse(atomic: AtomicBoolean) {
    while (atomic.get()) {
        delay(1L)
        yield()
    }
}
