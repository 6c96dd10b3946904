/*
 * Holds either a possibly null success payload or an error with a numeric code.
 */
package app.network.response

sealed class ApiResult<out T : Any, out E : Any> {
    data class Success<out T : Any>(val data: T?) : ApiResult<T, Nothing>()
    data class Error<out E : Any>(
        val error: E, val code: Int
    ) : ApiResult<Nothing, E>()
}
