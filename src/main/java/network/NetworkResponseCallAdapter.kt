/*
 * Adapts Retrofit calls into Call<ApiResult<S, E>>. It reports successType as the body type for
 * Retrofit to convert, and it wraps each call in an ErrorConvertingCall holding bodyConverter.
 */
package network

import app.network.ApiResult
import app.network.ErrorConvertingCall
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

internal class NetworkResponseCallAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val bodyConverter: Converter<ResponseBody, E>
) : CallAdapter<S, Call<ApiResult<S, E>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<ApiResult<S, E>> {
        return ErrorConvertingCall(call, bodyConverter)
    }
}
