package app.fitting5

import app.network.response.ApiResult
import app.network.service.FittingService

import com.elrino.aigenerate.utils.FileHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * File preparation and the upload run inside Dispatchers.IO, so callers need not switch threads
 * themselves.
 */
class FittingRepositoryImpl(private val service: FittingService) : FittingRepository {


    /**
     *
     * Tạo ảnh thử đồ
     *
     * @param personImagePath Đường dẫn ảnh cá nhân
     * @param clothImagePath Đường dẫn ảnh quần áo
     * @param clothType Loại quần áo
     *
     * @return ApiResult<File, Throwable> Kết quả trả về
     *
     */
    override suspend fun generateFittingImage(personImagePath: String, clothImagePath: String, clothType: String): ApiResult<File, Throwable> = withContext(Dispatchers.IO) {
        // 1. Chuẩn bị file ảnh người dùng
        val photoFile = File(FileHelper.preProcessingPath(personImagePath, "fitting"))
        // toMediaTypeOrNull gives null for an unparseable MIME string; the part is then sent
        // without its own content type.
        val photoMediaType = FileHelper.getMimeType(photoFile).toMediaTypeOrNull()


        // 2. Chuẩn bị file ảnh quần áo
        val clothFile = File(FileHelper.preProcessingPath(clothImagePath, "fitting"))
        // Both images go through the same preprocessing with the fitting tag before being added to
        // the form.
        val clothMediaType = FileHelper.getMimeType(clothFile).toMediaTypeOrNull()

        // 3. Tạo multipart body
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "inputImage",
                photoFile.name,
                photoFile.asRequestBody(photoMediaType)
            )
            .addFormDataPart(
                "clothImage",
                clothFile.name,
                clothFile.asRequestBody(clothMediaType)
            )
            .addFormDataPart("clothType", clothType)
            .build()

        // 4. Gửi request đến server
        val callReturnImage = service.fitting(multipart)


        // 5. Trả về file ảnh trả về từ server
        return@withContext FileHelper.handleResultState(callReturnImage, "fitting")
    }
}
