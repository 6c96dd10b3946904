/*
 * Resumes a cancellable continuation only while its context is active, and swallows any throwable,
 * such as resuming one twice.
 */
package ads

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.isActive

object ResumeUtils {

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun <T> resumeSafely(value: T, continuation: CancellableContinuation<T>) {
        try {
            if (continuation.context.isActive) {
                continuation.resume(value)
            }
        } catch (e: Throwable) {
            // Failures while resuming are swallowed.
        }
    }
}
