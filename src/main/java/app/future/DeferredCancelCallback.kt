/*
 * Receives a Deferred's completion cause and passes the outcome to a CallbackToFutureAdapter
 * completer; a null cause means normal completion, so the Deferred's value becomes the future's
 * result.
 */
package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred

class DeferredCancelCallback(private val completer: Completer<Any?>, private val deferred: Deferred<Any?>) :
    Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        if (e != null) {
            // A cancelled Deferred cancels the future; any other failure completes it exceptionally
            if (e is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(e)
            }
        } else {
            // getCompleted throws unless the Deferred has already finished, so this branch depends
            // on being called after completion.
            completer.set(deferred.getCompleted())
        }
    }
}
