/*
 * Suspending contract: two image paths plus a cloth type yield an ApiResult wrapping a File.
 */
package app.fitting5

import app.network.response.ApiResult

import java.io.File

interface FittingRepository {
    suspend fun generateFittingImage(
        personImagePath: String,
        clothImagePath: String,
        clothType: String
    ): ApiResult<File, Throwable>
}
