/*
 * Wraps a Retrofit call so that every outcome arrives as a successful Response carrying an
 * ApiResult, so callers branch on the sealed type rather than on status codes. Synchronous execute
 * and the asynchronous ErrorConvertingCallback apply the same mapping. A 2xx response with a body
 * becomes Success. A non-2xx response whose non-empty error body converts becomes ApiError with
 * the status code. Everything else becomes UnknownError. Cancellation, request, timeout and state
 * queries pass straight to the delegate.
 */
package app.network

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

class ErrorConvertingCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>,
) : Call<ApiResult<S, E>> {
    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<ApiResult<S, E>>) {
        delegate.enqueue(ErrorConvertingCallback(callback, this))
    }

    /**
     * Exceptions thrown by delegate.execute() are not caught here. An IOException therefore
     * reaches the caller, unlike on the enqueue path, where it becomes NetworkError.
     */
    override fun execute(): Response<ApiResult<S, E>> {
        val response = delegate.execute()

        val code = response.code()
        val body = response.body()
        val errorBody = response.errorBody()

        return if (response.isSuccessful) {
            if (body != null) {
                Response.success(ApiResult.Success(body))
            } else {
                Response.success(ApiResult.UnknownError(null))
            }
        } else {
            // Convert a non-empty error body; a failed conversion counts as an unknown error.
            val errorResponse: E? =
                if (errorBody != null && errorBody.contentLength() != 0L) {
                    // A converter failure becomes UnknownError(null) here, whereas the async path
                    // keeps the exception. A contentLength of -1, meaning unknown length, still
                    // attempts conversion.
                    try {
                        errorConverter.convert(errorBody)
                    } catch (ex: Exception) {
                        null
                    }
                } else {
                    null
                }

            if (errorResponse != null) {
                Response.success(ApiResult.ApiError(errorResponse, code))
            } else {
                Response.success(ApiResult.UnknownError(null))
            }
        }
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * A Retrofit call can run only once, so a clone wraps a fresh clone of the delegate and reuses
     * the same error converter.
     */
    override fun clone(): Call<ApiResult<S, E>> = ErrorConvertingCall(delegate.clone(), errorConverter)

    /**
     * Adapts the delegate's Callback<S> to the caller's callback. It reports the outer wrapper as
     * the call, so consumers see the wrapper rather than the raw delegate.
     */
    private class ErrorConvertingCallback<S : Any, E : Any>(
        private val callback: Callback<ApiResult<S, E>>,
        private val outer: ErrorConvertingCall<S, E>,
    ) : Callback<S> {
        override fun onFailure(
            call: Call<S>,
            t: Throwable,
        ) {
            if (t is IOException) {
                // IOExceptions are network errors.
                callback.onResponse(outer, Response.success(ApiResult.NetworkError(t)))
            } else {
                callback.onResponse(outer, Response.success(ApiResult.UnknownError(t)))
            }
        }

        override fun onResponse(
            call: Call<S>,
            response: Response<S>,
        ) {
            val body = response.body()
            val code = response.code()
            val errorBody = response.errorBody()

            if (response.isSuccessful) {
                if (body != null) {
                    callback.onResponse(outer, Response.success(ApiResult.Success(body)))
                } else {
                    // Response is successful but the body is null
                    callback.onResponse(outer, Response.success(ApiResult.UnknownError(null)))
                }
            } else {
                val errorResponse: E? =
                    if (errorBody != null && errorBody.contentLength() != 0L) {
                        try {
                            outer.errorConverter.convert(errorBody)
                        } catch (ex: Exception) {
                            // Exception in parsing the error body -> Unknown error
                            callback.onResponse(outer, Response.success(ApiResult.UnknownError(ex)))
                            // Returning here keeps the callback from being invoked a second time
                            // by the branch below.
                            return
                        }
                    } else {
                        null
                    }

                // For example, a 404 whose body converts gives ApiError(body, 404), and a 500 with
                // an empty body gives UnknownError(null).
                if (errorResponse != null) {
                    callback.onResponse(outer, Response.success(ApiResult.ApiError(errorResponse, code)))
                } else {
                    callback.onResponse(outer, Response.success(ApiResult.UnknownError(null)))
                }
            }
        }
    }
}
