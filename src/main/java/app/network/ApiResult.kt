package app.network

import java.io.IOException

/**
 * Success has only a body type and errors only an error type, so with Nothing each case fits any
 * ApiResult.
 */
sealed class ApiResult<out T : Any, out U : Any> {
    // Success response with body
    data class Success<T : Any>(val body: T) : ApiResult<T, Nothing>()

    // Failure response with body
    data class ApiError<U : Any>(val body: U, val code: Int) : ApiResult<Nothing, U>()

    // Network error
    data class NetworkError(val error: IOException) : ApiResult<Nothing, Nothing>()

    // Any other failure, e.g. a successful response without a body
    data class UnknownError(val error: Throwable?) : ApiResult<Nothing, Nothing>()
}
