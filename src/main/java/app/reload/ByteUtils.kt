package app.reload

import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

object ByteUtils {
    /**
     * Writes the body to path (making its folder), then reports on the calling thread whether
     * the file was written.
     */
    fun downloadToFile(body: ResponseBody, path: String, onDone: (Boolean) -> Unit) {
        val saved = try {
            val file = File(path)
            file.parentFile?.mkdirs()
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: IOException) {
            false
        }
        onDone(saved)
    }
}
