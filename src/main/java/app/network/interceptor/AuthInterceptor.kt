package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import service.AppInfo

/**
 * Sends the service API key (remote config "service_api_key") with every request.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Api-Key", AppInfo.apiKey).build())
}
