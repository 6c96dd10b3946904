package app.repo

import app.callback.RepoCallback

/**
 * Implementations report through the RepoCallback set by setCallback.
 */
interface LocalFileRepo{
    fun setCallback(callback:RepoCallback)
    suspend fun clearTempFiles()
}
