/*
 * Gives subclasses an IO-dispatched coroutine scope whose uncaught failures are logged and which
 * is cancelled when the ViewModel is cleared.
 */
package common.base

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel() {
    private val job = SupervisorJob()
    protected val scope = CoroutineScope(Dispatchers.IO)
    protected val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement
        (CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("exceptionHandler", "$context at ${this@BaseViewModel} get error: $exception")
        }
    }
    val coroutineScope by lazy {
        // Adding job replaces the scope's own Job with the SupervisorJob, so one failing child
        // does not cancel its siblings. Because it is lazy, if nothing used it before, it is first
        // built in onCleared.
        scope + exceptionHandler + job
    }

    override fun onCleared() {
        coroutineScope.cancel()
    }
}
