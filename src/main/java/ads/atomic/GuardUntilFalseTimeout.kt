package ads.atomic

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a flag so a coroutine scope can wait for it to turn false.
 */
class GuardUntilFalseTimeout(
    private val atomic: AtomicBoolean
) {
    suspend fun CoroutineScope.invoke() {
        guardUntilFalse(atomic)
    }
}
