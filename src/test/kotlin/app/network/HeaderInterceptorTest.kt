/*
 * Sends one request through HeaderInterceptor and AuthInterceptor, then through a last interceptor
 * that records the request and answers 200 without any network. The test checks that the package
 * name, platform and API key set on AppInfo arrive as the X-Package-Name, X-Platform and X-Api-Key
 * headers.
 */
package app.network

import app.network.interceptor.AuthInterceptor
import interceptor.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import service.AppInfo

class HeaderInterceptorTest {
    @Test fun everyRequestCarriesPackagePlatformAndApiKey() {
        AppInfo.packageName = "com.glorci.aiart.artgenerator.photoeditor"
        AppInfo.platform = "Android_Glorci"
        AppInfo.apiKey = "remote-key"
        var sent: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).addInterceptor(AuthInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body("".toResponseBody()).build()
            }.build()
        // The host is never contacted, because the last interceptor answers first.
        client.newCall(Request.Builder().url("http://localhost/timestamp").build()).execute()
        assertEquals(listOf(AppInfo.packageName, "Android_Glorci", "remote-key"),
            listOf("X-Package-Name", "X-Platform", "X-Api-Key").map { sent!!.header(it) })
    }
}
