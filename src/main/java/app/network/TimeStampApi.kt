/*
 * Retrofit endpoint that fetches the server timestamp as a raw HTTP response.
 */
package app.network

import com.elrino.aigenerate.network.model.TimeStampResponse
import retrofit2.Response
import retrofit2.http.GET

interface TimeStampApi {
    @GET("timestamp")
    suspend fun getTimeStamp(): Response<TimeStampResponse>
}
