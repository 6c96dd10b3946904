package com.elrino.aigenerate.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import app.network.response.ApiResult
import app.network.response.enqueueCallResult
import app.reload.ByteUtils
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

object FileHelper {
    private const val MAX_SIZE = 1024

    /** Android points java.io.tmpdir at the app's cache directory. */
    private fun cacheFolder(folder: String) =
        File(System.getProperty("java.io.tmpdir"), folder).apply { mkdirs() }

    /**
     * A JPEG copy of the image at path in the cache folder, halved until its long side is at most
     * MAX_SIZE px; the path itself when it holds no image that decodes.
     */
    fun preProcessingPath(path: String, folder: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val file = File(cacheFolder(folder), "${UUID.randomUUID()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }

    /** The type named by the file's extension, else any image type. */
    fun getMimeType(file: File): String =
        MimeTypeMap.getFileExtensionFromUrl(file.toString())?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
        } ?: "image/*"

    /**
     * Runs the call; the image it answers is saved in the cache folder. Errors keep their code
     * (HTTP status, 9999 no response, 1002 time-out).
     */
    suspend fun handleResultState(call: Call<ResponseBody>, folder: String): ApiResult<File, Throwable> =
        when (val result = enqueueCallResult(call)) {
            is ApiResult.Error -> result
            is ApiResult.Success -> {
                val file = File(cacheFolder(folder), "${UUID.randomUUID()}.png")
                var saved = false
                ByteUtils.downloadToFile(result.data!!.body()!!, file.path) { saved = it }
                if (saved) ApiResult.Success(file) else ApiResult.Error(IOException("save failed"), 9999)
            }
        }
}
