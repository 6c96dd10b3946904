/*
 * Loads remote settings from Firebase Remote Config into ApiConfig, the style repository and
 * AppGlobals. clearTempFiles suspends the caller until fetchAndActivate completes. If the fetch
 * succeeds, it copies the service key into fittingPref and the Firebase app's API key into
 * AppGlobals.appSecret. setCallback reads an already supplied config, loads the style JSON into
 * styleRepository, fills fittingPref, and then sets appSecret the same way.
 */
package app.fitting3

import api.ApiConfig
import app.repo.LocalFileRepo
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.StyleRepository
import kotlin.coroutines.resume

class FittingRepositoryImpl(
    val styleRepository: StyleRepository,
    val fittingPref: ApiConfig
) : LocalFileRepo {

    override suspend fun clearTempFiles() {
        // The caller stays suspended until the completion listener below resumes it. A failed
        // fetch also resumes it, just without copying any values.
        suspendCancellableCoroutine<Unit> { cont ->
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Cached values are reused for up to 3600 s between fetches, and a single fetch gives
            // up after 30 s.
            val interval = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .setFetchTimeoutInSeconds(30L)
                .build()

            // The settings are applied asynchronously, and the fetch below starts without waiting
            // for them.
            firebaseRemoteConfig.setConfigSettingsAsync(interval)

            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Reads through getInstance again rather than the local variable, so it
                        // reads the same singleton.
                        fittingPref.setApiKey(FirebaseRemoteConfig.getInstance().getString("service_api_key"))
                        config.AppGlobals.appSecret =
                            FirebaseApp.getInstance().options.apiKey
                    }

                    // Resume only while the caller is still active; failures are swallowed
                    runCatching {
                        if (cont.context.isActive) cont.resume(Unit)
                    }
                }
        }
    }

    /**
     * All values come from the remoteConfig argument, not the singleton. Styles are inserted
     * before any preference is set.
     */
    override fun setCallback(remoteConfig: FirebaseRemoteConfig) {
        val fittingStyle = remoteConfig.getString("fitting_style")
        styleRepository.insertDataFromJson(fittingStyle)

        fittingPref.apply {
            val baseUrl = remoteConfig.getString("service_api_key")
            setApiKey(baseUrl)

            // Remote values are Longs, and toInt keeps only the low 32 bits, so a value such as 5
            // passes through unchanged.
            val cacheSize = remoteConfig.getLong("fitting_gen_failed_times").toInt()
            setMaxFailCount(cacheSize)

            // The same Long-to-Int narrowing as above applies to this timeout value.
            val timeoutMillis = remoteConfig.getLong("max_fitting_generation_free_time").toInt()
            setTimeoutMillis(timeoutMillis)

            val isPremium = remoteConfig.getBoolean("show_fitting_gen_o_reward_high")
            setPremium(isPremium)

            val isLoggingEnabled = remoteConfig.getBoolean("show_fitting_gen_o_reward")
            setLoggingEnabled(isLoggingEnabled)

            val maxAttempts = remoteConfig.getLong("fitting_gen_free_times").toInt()
            setMaxGenerateCount(maxAttempts)

            val isDebugMode = remoteConfig.getBoolean("show_fitting_slp_a_native_high")
            setDebugMode(isDebugMode)

            val isAnalyticsEnabled = remoteConfig.getBoolean("show_fitting_slp_a_native")
            setAnalyticsEnabled(isAnalyticsEnabled)
        }

        // Set after every preference, as on the success path of clearTempFiles.
        config.AppGlobals.appSecret =
            FirebaseApp.getInstance().options.apiKey
    }
}
