/*
 * Turns enqueued Retrofit calls into suspending functions that return an ApiResult, with each call
 * limited to 30 seconds.
 */
package app.network.response

import com.elrino.aigenerate.network.model.ResponseSegment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * If no callback arrives within 30 s, withTimeoutOrNull yields null and the elvis turns it into
 * code 1002; for example, a server that answers after 31 s produces this timeout error.
 */
suspend fun enqueueCallResult(call: Call<ResponseBody>): ApiResult<Response<ResponseBody>, Throwable> =
    withTimeoutOrNull(30L.toDuration(DurationUnit.SECONDS)) {
        // Cancelling the coroutine, including through the timeout, also cancels the HTTP call so
        // it does not keep running.
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ResponseBodyCallback(continuation))
        }
    } ?: ApiResult.Error(Throwable("error_time_out_message"), 1002)

/**
 * Follows the same flow as enqueueCallResult, but for ResponseSegment bodies through
 * ResponseSegmentCallback.
 */
suspend fun enqueueCallSegmentResult(call: Call<ResponseSegment>): ApiResult<Response<ResponseSegment>, Throwable> =
    withTimeoutOrNull(30L.toDuration(DurationUnit.SECONDS)) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ResponseSegmentCallback(continuation))
        }
    } ?: ApiResult.Error(Throwable("error_time_out_message"), 1002)
