package api

/**
 * isEnabled is read-only here, unlike the other settings, which are mutable.
 */
interface ApiConfig {
    var baseUrl: String?

    var timeoutMillis: Int

    var retryCount: Int
    val isEnabled: Boolean

    var isPremium: Boolean

    var userId: String

    var apiKey: String

    var cacheSize: Int

    fun setMaxAttempts(maxRetries: Int)

    fun clearCache()

    fun reset()

    var isDebugMode: Boolean
    var isAnalyticsEnabled: Boolean
    var isLoggingEnabled: Boolean
}
