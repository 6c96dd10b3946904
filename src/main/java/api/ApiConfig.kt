package api

/**
 * The fitting module's settings. Each value is read under the name it is written.
 */
interface ApiConfig {
    /** The language code. */
    fun getBaseUrl(): String
    fun setBaseUrl(s: String?)

    fun getApiKey(): String
    fun setApiKey(value: String)

    /** The day ("d/M/yyyy") the generation count belongs to. */
    fun getUserId(): String
    fun setUserId(value: String)

    /** Generations made today; the free ones are getMaxGenerateCount(). */
    fun getGenerateCount(): Int
    fun setGenerateCount(value: Int)

    fun getMaxGenerateCount(): Int
    fun setMaxGenerateCount(value: Int)

    fun getMaxFailCount(): Int
    fun setMaxFailCount(value: Int)

    fun setTimeoutMillis(value: Int)

    fun isSetupDone(): Boolean
    fun markTutorialSeen()

    /** Rewarded ads of the generation: the high-floor (priority) unit first. */
    fun isPremium(): Boolean
    fun setPremium(value: Boolean)

    /** Rewarded ads of the generation on. */
    fun isLoggingEnabled(): Boolean
    fun setLoggingEnabled(value: Boolean)

    fun isAnalyticsEnabled(): Boolean
    fun setAnalyticsEnabled(value: Boolean)

    fun isDebugMode(): Boolean
    fun setDebugMode(value: Boolean)

    fun reset()
}
