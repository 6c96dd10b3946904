/*
 * Retrofit interface of suspend endpoints whose address is passed on each call through @Url, so
 * the client's base URL applies only to relative values. Four methods post a multipart body and
 * one issues a GET. Every result comes back as an ApiResult of success or error, produced by the
 * call adapter that ApiClient installs.
 */
package app.network

import com.elrino.glorci.aiservice.model.BaseResponse
import model.SegmentationRequest
import model.TimeStampResponse2
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AiService {

    @POST
    suspend fun postMultipart(
        @Url url: String,
        @Body body: MultipartBody
    ): ApiResult<out ResponseBody, out Error>

    @POST
    suspend fun postMultipartSecondary(
        @Url url: String,
        @Body body: MultipartBody
    ): ApiResult<out ResponseBody, out Error>

    /**
     * The response body is decoded by the Gson converter into BaseResponse<TimeStampResponse2>.
     */
    @GET
    suspend fun fetchResponse(
        @Url url: String
    ): ApiResult<BaseResponse<TimeStampResponse2>, out Error>

    @POST
    suspend fun postMultipartTertiary(
        @Url url: String,
        @Body body: MultipartBody
    ): ApiResult<out ResponseBody, out Error>

    @POST
    suspend fun postMultipartWithList(
        @Body body: MultipartBody,
        @Url url: String
    ): ApiResult<BaseResponse<List<SegmentationRequest>>, out Error>
}
