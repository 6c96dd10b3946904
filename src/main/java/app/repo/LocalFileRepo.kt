package app.repo

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * setCallback hands the activated Remote Config values to the implementation.
 */
interface LocalFileRepo{
    fun setCallback(remoteConfig: FirebaseRemoteConfig)
    suspend fun clearTempFiles()
}
