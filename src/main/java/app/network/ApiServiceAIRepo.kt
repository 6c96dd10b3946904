/*
 * Posts images to an AI server's multipart endpoints for enhancement, object segmentation and
 * out-painting, and turns each response into a saved file, a list, or an error code with a
 * message. Each method builds a multipart form from a file plus fields, sends it through the
 * injected service, and maps the four ApiResult cases, using 1000 for network errors and 1001 for
 * unknown errors. Binary responses are written to a new random-UUID .png through
 * ByteUtils.downloadToFile. saveBody and FileSaveCallback turn that callback-based download into a
 * suspend call. enhanceImage keeps its last flow in instance state, so calls without reload get
 * that same flow back.
 */
package app.network

import android.webkit.MimeTypeMap
import app.reload.ByteUtils
import app.result.Either
import com.elrino.glorci.aiservice.model.BaseResponse
import config.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.AiOutPaintingRequest
import model.SegmentationRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

class ApiServiceAIRepo(val apiService: AiService) {
    fun getMimeType(file: File): String {
        val extension = file.toString().let {
            MimeTypeMap.getFileExtensionFromUrl(it)
        }
        return extension?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
        } ?: "image/*"  // Default nếu không xác định được MIME type
    }
    /**
     * These URLs are built once, when the repository is constructed, by appending each path
     * directly to AppGlobals.aiServerUrl.
     */
    private val segmentationUrl = "${AppGlobals.aiServerUrl}api/v1/remove-object/segment"
    private val enhanceUrl = "${AppGlobals.aiServerUrl}api/v2/image-enhance"
    private val outPaintingUrl = "${AppGlobals.aiServerUrl}api/v4/image-ai"

    /**
     * Holds the last flow returned by enhanceImage, whatever input file or output directory it was
     * built for.
     */
    private var cachedResult: Flow<Either<File, Pair<Int, String>>>? = null

    /**
     * The cache check looks only at reload, so callers must pass reload = true to enhance a
     * different image or to write into another directory.
     */
    suspend fun enhanceImage(
        outputDir: File,
        inputFile: File,
        reload: Boolean
    ): Flow<Either<File, Pair<Int, String>>> {
        // Reuse the previous flow unless a reload is requested
        if (!reload && cachedResult != null) return cachedResult!!
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                inputFile.name,
                inputFile.asRequestBody(getMimeType(inputFile).toMediaTypeOrNull())
            )
            .build()

        // The request is sent here, when enhanceImage is called, not when the returned flow is
        // collected; the flow only converts this response.
        val responseA = apiService.postMultipartTertiary(enhanceUrl, multipartBody)
        // The flow lambda captures this variable. The first collection fills it, so later
        // collections of the same flow emit the stored Either again instead of reading the
        // one-shot response body a second time.
        var savedResult: Either<File, Pair<Int, String>>? = null
        val result = flow {
            // Here Left carries the saved file and Right carries the (code, message) error, the
            // reverse of getSegmentObject.
            val flowResult: Either<File, Pair<Int, String>> = savedResult ?: when (responseA) {
                is ApiResult.ApiError -> {
                    Either.Right(Pair(responseA.code, responseA.body.toString()))
                }

                is ApiResult.NetworkError -> Either.Right(
                    Pair(
                        1000,
                        responseA.error.toString()
                    )
                )

                is ApiResult.Success -> {
                    val outputFile = File(outputDir, "${UUID.randomUUID()}.png")
                    // A null from saveBody means downloadToFile reported failure, which becomes
                    // error code 1001.
                    val saveFile = saveBody(responseA.body, outputFile)

                    if (saveFile != null) {
                        Either.Left(saveFile)
                    } else {
                        Either.Right(Pair(1001, "Error when saving response body"))
                    }
                }

                is ApiResult.UnknownError -> Either.Right(
                    Pair(
                        1001,
                        responseA.error.toString()
                    )
                )
            }
            savedResult = flowResult
            // The flowOn below moves this block, including the file write, onto the IO dispatcher.
            emit(flowResult)
        }.flowOn(Dispatchers.IO)
        cachedResult = result
        return result
    }

    /**
     * Returns Left with (code, message) on failure and Right with the parsed segments on success.
     */
    suspend fun getSegmentObject(file: File): Either<Pair<Int, String>, List<SegmentationRequest>> {
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                file.name,
                file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
            )
            .build()

        // This service call takes the body first and the URL second, unlike the other post
        // methods.
        val responseA = apiService.postMultipartWithList(multipartBody, segmentationUrl)
        when (responseA) {
            is ApiResult.ApiError -> return Either.Left(
                Pair(
                    responseA.code,
                    responseA.body.toString()
                )
            )

            is ApiResult.NetworkError -> return Either.Left(
                Pair(
                    1000,
                    responseA.error.toString()
                )
            )

            is ApiResult.Success -> {
                // The success body is read as a BaseResponse, and its data is taken as the segment
                // list; null data becomes an empty list.
                val result = (responseA.body as BaseResponse<*>).data as List<SegmentationRequest>?
                return Either.Right(result ?: emptyList())
            }

            is ApiResult.UnknownError -> return Either.Left(
                Pair(
                    1001,
                    responseA.error.toString()
                )
            )
        }
    }

    /**
     * Suspends until downloadToFile invokes FileSaveCallback, then resumes with outputFile on
     * success or null on failure. The callback must fire exactly once, because resuming a
     * continuation twice throws IllegalStateException.
     */
    suspend fun saveBody(body: ResponseBody, outputFile: File): File? {
        return suspendCoroutine { continuation ->
            val path = outputFile.absolutePath

            ByteUtils.downloadToFile(
                body, path, FileSaveCallback(outputFile, continuation)
            )
        }
    }

    /**
     * Reports its outcome only through onSuccess or onError, and returns nothing.
     */
    suspend fun generateOutPainting(
        request: AiOutPaintingRequest,
        onSuccess: (File) -> Unit,
        onError: (code: Int, error: String) -> Unit
    ) {
        val file = request.fileSource
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("aiFamily", "out-painting")

        // Prompt and negative prompt are sent only when non-null. The four scales and maxSize are
        // always sent as strings.
        if (request.prompt != null) multipartBody.addFormDataPart(
            "prompt", request.prompt
        )
        if (request.negativePrompt != null) multipartBody.addFormDataPart(
            "negativePrompt", request.negativePrompt
        )

        multipartBody.addFormDataPart("leftScale", "${request.leftScale}")
        multipartBody.addFormDataPart("rightScale", "${request.rightScale}")
        multipartBody.addFormDataPart("upScale", "${request.upScale}")
        multipartBody.addFormDataPart("downScale", "${request.downScale}")
        multipartBody.addFormDataPart("maxSize", "${request.maxSize}")

        // The source image goes under "files", not "file", and is left out when fileSource is
        // null.
        if (file != null) multipartBody.addFormDataPart(
            "files", file.name, file.asRequestBody(getMimeType(file).toMediaTypeOrNull())
        )

        val responseA = apiService.postMultipartSecondary(outPaintingUrl, multipartBody.build())
        // ApiError reports only the status code, not the body, and a failed save uses code -1
        // rather than 1001.
        when (responseA) {
            is ApiResult.ApiError -> onError.invoke(
                responseA.code, "Server return error with code ${responseA.code}"
            )

            is ApiResult.NetworkError -> onError.invoke(
                1000, "Network error ${responseA.error.toString()}"
            )

            is ApiResult.Success -> {
                val outputFile =
                    File(request.fileDestination, "${UUID.randomUUID()}.png")
                val path = outputFile.absolutePath

                // The lambda gets true once the body has been written to path; only then does the
                // caller receive outputFile.
                ByteUtils.downloadToFile(responseA.body, path) {
                    if (it) onSuccess.invoke(outputFile) else onError.invoke(
                        -1, "Error when saving response body"
                    )
                }
            }

            is ApiResult.UnknownError -> onError.invoke(1001, "Unknown error ${responseA.error}")
        }
    }
}
