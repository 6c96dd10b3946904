package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import service.AppInfo

/**
 * Names the calling app and platform on every request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Package-Name", AppInfo.packageName)
            .header("X-Platform", AppInfo.platform)
            .build()
    )
}
