/*
 * FileSaveCallback adapts downloadToFile's Boolean completion callback to a suspended
 * continuation, resuming it with the file on success or with null on failure.
 */
package app.network

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FileSaveCallback(
    private val file: File, private val continuation: Continuation<File?>
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            continuation.resume(file)
        } else {
            continuation.resume(null)
        }
    }
}
