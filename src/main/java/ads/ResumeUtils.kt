package ads

import kotlin.coroutines.resume
import vq.i0_2
import vq.i_2

object ResumeUtils {

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun resumeSafely(value: Any?, continuation: i_2<Any?>) {
        try {
            if (i0_2.I(continuation.context)) {
                continuation.resume(value)
            }
        } catch (e: Throwable) {
            // Failures while resuming are swallowed.
        }
    }
}
