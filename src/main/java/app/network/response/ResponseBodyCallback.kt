/*
 * Resumes a coroutine continuation with an ApiResult built from a ResponseBody call's outcome, so
 * a suspending caller gets one value instead of callbacks.
 */
package app.network.response

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseBodyCallback(
    private val continuation: Continuation<ApiResult<Response<ResponseBody>, Throwable>>
) : Callback<ResponseBody> {


    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Transport failures get code 9999, which is outside the HTTP status range, so callers can
        // tell them apart from server errors.
        continuation.resume(ApiResult.Error(t, 9999))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The error body text becomes the message, and reading it with string() consumes that
        // body.
        if (!response.isSuccessful)
            continuation.resume(
                ApiResult.Error(
                    Throwable(response.errorBody()?.string()),
                    response.code()
                )
            )
        else if (response.body() != null)
            // Wraps the whole Response rather than just the body, so headers and the status code
            // stay available.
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
