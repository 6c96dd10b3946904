/*
 * Mirrors ResponseBodyCallback for calls that return a parsed ResponseSegment, resuming the
 * continuation with either success or an error code.
 */
package app.network.response

import com.elrino.aigenerate.network.model.ResponseSegment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseSegmentCallback(
    private val continuation: Continuation<ApiResult<Response<ResponseSegment>, Throwable>>
) : Callback<ResponseSegment> {


    override fun onFailure(call: Call<ResponseSegment>, t: Throwable) {
        // Code 9999 marks network or conversion failures, which lie outside the HTTP status range.
        continuation.resume(ApiResult.Error(t, 9999))
    }

    override fun onResponse(call: Call<ResponseSegment>, response: Response<ResponseSegment>) {
        // The Throwable message is null when a failed response has no error body.
        if (!response.isSuccessful)
            continuation.resume(
                ApiResult.Error(
                    Throwable(response.errorBody()?.string()),
                    response.code()
                )
            )
        else if (response.body() != null)
            continuation.resume(ApiResult.Success(response))
        else
            continuation.resume(
                ApiResult.Error(
                    Throwable("unknown_error_message"),
                    response.code()
                )
            )
    }
}
