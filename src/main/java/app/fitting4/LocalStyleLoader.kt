/*
 * Reads the bundled style collection JSON from the app assets, using the repository's context and
 * Gson, and returns the parsed StylesResponse, or null if opening or parsing fails.
 */
package app.fitting4

import app.logging.Logger
import app.style.StylesResponse
import java.io.InputStreamReader
import java.util.concurrent.CancellationException

class LocalStyleLoader(private val dataSource: StyleRepositoryImpl) {

    suspend fun load(): StylesResponse? {
        return try {
            val inputStream = dataSource.context.assets.open("collection/style_collection.json")
            val reader = InputStreamReader(inputStream)
            val response = reader.use { dataSource.gson.fromJson(it, StylesResponse::class.java) }
            Logger.logDebug("Local data ${response.styles}")
            response
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled caller is not turned into a null
            // result.
            if (e is CancellationException) throw e
            Logger.error(e.toString())
            null
        }
    }
}
