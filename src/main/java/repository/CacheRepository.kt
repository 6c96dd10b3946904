package repository

/** Garment images fetched into the cache for the try-on call. */
interface CacheRepository {
    /** Returns the cached file's path, or null when the image can't be loaded or written. */
    suspend fun saveImageToLocalFile(imageUrl: String, fileName: String): String?

    fun deleteFileSaveFolder()
}
