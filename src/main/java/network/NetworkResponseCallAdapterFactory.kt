package network

import app.network.ApiResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class NetworkResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // suspend functions wrap the response type in `Call`
        if (Call::class.java != getRawType(returnType)) {
            // Returning null lets Retrofit try the next registered adapter factory.
            return null
        }

        // check first that the return type is `ParameterizedType`
        check(returnType is ParameterizedType) { "return type must be parameterized" + " as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>" }

        // get the response type inside the `ApiResult` type
        val responseType = getParameterUpperBound(0, returnType)
        // Call types that do not wrap ApiResult are left to other factories.
        if (getRawType(responseType) != ApiResult::class.java) {
            return null
        }

        // the response type is ApiResult and should be parameterized
        check(responseType is ParameterizedType) { "Response must be parameterized" + " as NetworkResponse<Foo> or NetworkResponse<out Foo>" }
        // For ApiResult<Foo, Err>, index 0 is Foo and index 1 is Err; the upper bound also
        // resolves out Foo.
        val successBodyType = getParameterUpperBound(0, responseType)
        val errorBodyType = getParameterUpperBound(1, responseType)

        // A null skipPast searches every registered converter. Retrofit throws if none handles the
        // error type.
        val errorBodyConverter = retrofit.nextResponseBodyConverter<Any>(
            null, errorBodyType, annotations
        )

        // Generics are erased to Any here; the real types travel as Type values.
        return NetworkResponseCallAdapter<Any, Any>(
            successBodyType, errorBodyConverter
        )
    }
}
