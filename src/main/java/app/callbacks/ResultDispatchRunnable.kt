/*
 * Runnable that delivers a stored result when run: kind 0 gives the value of a SynchronousResult
 * to an ActivityResultRegistry under the request code, while any other kind passes the code and
 * raw payload to c_3.b.
 */
package app.callbacks

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract

class ResultDispatchRunnable(
    private val requestCode: Int,
    private val target: Any,
    private val payload: Any?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as ActivityResultRegistry).dispatchResult(
                    requestCode,
                    (payload as ActivityResultContract.SynchronousResult<*>).value
                )
            }
            else -> {
                (target as androidx.profileinstaller.c_2.c_3).b(requestCode, payload)
            }
        }
    }
}
