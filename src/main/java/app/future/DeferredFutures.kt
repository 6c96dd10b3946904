package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter

import app.ads.FuturePaidEventBridge

import kotlinx.coroutines.Deferred

/**
 * Converts to a [ListenableFuture].
 */
fun Deferred<*>.asListenableFuture() =
    CallbackToFutureAdapter.getFuture(FuturePaidEventBridge(this, "Deferred.asListenableFuture"))
