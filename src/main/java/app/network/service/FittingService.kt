package app.network.service

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FittingService {
    /** Try-on: parts inputImage (person), clothImage (garment), clothType; answers the image. */
    @POST("api/v1/fitting")
    fun fitting(@Body body: MultipartBody): Call<ResponseBody>
}
