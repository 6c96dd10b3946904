/*
 * Holds one Retrofit instance, built lazily on the first createService call, and returns AiService
 * proxies from it. The client uses 30-second connect, read and write timeouts and does not retry
 * failed connections. It adds header, auth and logging interceptors in that order, lenient Gson
 * parsing, and a call adapter that yields ApiResult.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import app.network.interceptor.AuthInterceptor
import config.AppGlobals
import interceptor.HeaderInterceptor
import network.NetworkResponseCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {


    /**
     * Lenient parsing accepts JSON that strict mode rejects, such as unquoted names or
     * single-quoted strings.
     */
    private val gson: Gson =
        GsonBuilder().setStrictness(Strictness.LENIENT).create()

    private val retrofitLazy = lazy {
        // AppGlobals.aiServerUrl is read once, when the lazy block first runs; later changes to it
        // do not reach the built instance.
        Retrofit.Builder()
            .baseUrl(AppGlobals.aiServerUrl)
            .client(
                OkHttpClient()
                    .newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .addInterceptor(HeaderInterceptor())
                    .addInterceptor(AuthInterceptor())
                    .addInterceptor(
                        HttpLoggingInterceptor()
                            .apply {
                                // BASIC logs request and response lines only, without headers or
                                // bodies.
                                level =
                                    HttpLoggingInterceptor.Level.BASIC
                            })
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(NetworkResponseCallAdapterFactory())
            .build()
    }

    fun createService(): AiService {
        // Each call creates a new proxy over the same shared Retrofit instance.
        return retrofitLazy.value.create(AiService::class.java)
    }

}
