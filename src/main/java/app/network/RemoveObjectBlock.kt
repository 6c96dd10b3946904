/*
 * Sends an image and its mask to the remove-object endpoint and stores the returned image as a
 * random-named PNG in outputDir. It is set up with all its inputs and then called as a function,
 * and it uses the repository's service and MIME helper. Errors come back as Left (code, message)
 * and the saved file as Right. When targetSize is given, the response is decoded, scaled and
 * re-encoded. Otherwise its bytes are saved unchanged through saveBody.
 */
package app.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Size
import app.result.Either
import config.AppGlobals
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class RemoveObjectBlock(
    private val repository: ApiServiceAIRepo, private val inputImage: File,
    private val maskFile: File, private val outputDir: File, private val targetSize: Size?
) {
    /**
     * Decoding and file writing run on the caller's dispatcher, since nothing here switches
     * context.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend operator fun invoke(): Either<Pair<Int, String>, File> {
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                inputImage.name,
                inputImage.asRequestBody(repository.getMimeType(inputImage).toMediaTypeOrNull())
            )
            .addFormDataPart(
                "mask",
                maskFile.name,
                maskFile.asRequestBody(repository.getMimeType(maskFile).toMediaTypeOrNull())
            )
            .build()

        // This URL is built on each call from AppGlobals.aiServerUrl.
        val responseA =
            repository.apiService.postMultipart("${AppGlobals.aiServerUrl}api/v1/remove-object/remove", multipartBody)
        return when (responseA) {
            is ApiResult.ApiError -> {
                Either.Left(Pair(responseA.code, responseA.body.toString()))
            }

            is ApiResult.NetworkError -> Either.Left(
                Pair(
                    1000,
                    responseA.error.toString()
                )
            )

            is ApiResult.Success -> {
                val fileName = "${UUID.randomUUID()}.png"
                val outputFile = File(outputDir, fileName)


                if (targetSize != null) {
                    val bitmap = BitmapFactory.decodeStream(responseA.body.byteStream())
                    val mutableBitmap = bitmap.copy(bitmap.config, false)

                    val targetWidth = targetSize.width
                    val targetHeight = targetSize.height

                    // A width or height of zero or less skips scaling, and the decoded bitmap is
                    // written at its own size.
                    val resizedBitmap = if (targetWidth > 0 && targetHeight > 0) {
                        val width = mutableBitmap.width.toFloat()
                        val height = mutableBitmap.height.toFloat()

                        // The two axes scale independently, so the output is stretched to exactly
                        // the target size without keeping the aspect ratio. For example, 1024x768
                        // to 512x512 gives factors 0.5 and about 0.667.
                        val scaleWidth: Float = targetWidth / width
                        val scaleHeight: Float = targetHeight / height

                        val matrix = Matrix().apply { postScale(scaleWidth, scaleHeight) }

                        // Uses the whole source area with the scale matrix; the final true enables
                        // filtering while scaling.
                        Bitmap.createBitmap(
                            mutableBitmap,
                            0,
                            0,
                            width.toInt(),
                            height.toInt(),
                            matrix,
                            true
                        )
                    } else {
                        bitmap
                    }

                    val fos = FileOutputStream(outputFile)
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.close()

                    // When scaling was skipped, both names point to the same bitmap.
                    bitmap.recycle()
                    resizedBitmap.recycle()

                    Either.Right(outputFile)
                } else {
                    // Without a target size, the body is streamed to the file unchanged. A failed
                    // save becomes error code 1001.
                    val saveFile = repository.saveBody(responseA.body, outputFile)
                    if (saveFile != null) {
                        Either.Right(saveFile)
                    } else {
                        Either.Left(Pair(1001, "Error when saving response body"))
                    }
                }
            }

            is ApiResult.UnknownError -> Either.Left(Pair(1001, responseA.error.toString()))
        }
    }
}
