/*
 * Holds one shared set of network services. Each api field wraps a provider whose invoke builds a
 * Retrofit for AppGlobals.aiServerUrl through createRetrofit. All of these share one lenient Gson.
 * Each one takes the headerInterceptor object current when it is built, so a Retrofit built
 * earlier keeps the old interceptor.
 */
package app.di2

import app.util.LazyFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import interceptor.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import photopicker.ui.PickPhotoSwitchFunction
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    val beautyApi = LazyFactory.create(LazyProvider(this, 0))
    val enhanceApi = LazyFactory.create(EnhanceLazyProvider(this, 0))
    val outpaintApi = LazyFactory.create(OutpaintLazyProvider(this, 0))
    val delegate = LazyFactory.create(PickPhotoSwitchFunction(this, 2))
    val clothChangeApi = LazyFactory.create(ClothChangeLazyProvider(this, 0))

    val objectRemovalApi = LazyFactory.create(ObjectRemovalLazyProvider(this, 0))

    val segmentApi = LazyFactory.create(SegmentLazyProvider(this))

    val statusHolder = LazyFactory.create(StatusLazyProvider(this, 0))

    val coreFittingApi = LazyFactory.create(FittingLazyProvider(this))

    companion object {
        @Volatile
        private var instance: ApiClient? = null

        // Double-checked locking. The unlocked check skips the lock once an instance exists. The
        // locked recheck keeps two threads from both constructing one. @Volatile makes the
        // published instance visible to other threads.
        fun getInstance(): ApiClient {
            if (instance == null) {
                synchronized(ApiClient) {
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }

            return instance!!
        }
    }

    /**
     * Lenient strictness lets the converter accept malformed JSON, such as unquoted names, instead
     * of failing.
     */
    val gson: Gson = GsonBuilder().setStrictness(Strictness.LENIENT).create()

    /** Set by AppConfigHolder.configureSdk; every Retrofit built afterwards sends its headers. */
    var headerInterceptor = HeaderInterceptor()

    /**
     * Each call builds a separate OkHttpClient with 30-second timeouts and no automatic retry
     * after a connection failure.
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(headerInterceptor)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // At NONE the logging interceptor stays installed but logs nothing.
                    level = HttpLoggingInterceptor.Level.NONE
                })
                .build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
