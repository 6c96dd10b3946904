/*
 * Implements ApiConfig by reading and writing single values in the private SharedPreferences file
 * "fitting_pref". Each getter pairs with a setter through one shared key, and the getter supplies
 * a default while the key is absent. Writes go through the androidx edit helper, which applies
 * changes asynchronously by default. reset bumps a stored counter and records the current time.
 */
package app.fitting2

import android.content.Context
import androidx.core.content.edit
import api.ApiConfig

internal class FittingPreferences(context: Context) : ApiConfig {

    /**
     * Lazy, so the preferences file is only opened on the first getter or setter call; the default
     * lazy mode is synchronized, so concurrent first calls open it once.
     */
    private val prefs = lazy { context.getSharedPreferences("fitting_pref", Context.MODE_PRIVATE) }

    private fun getPrefs() = prefs.value

    override fun getBaseUrl(): String {
        // Shares its key with setBaseUrl; putString with null removes the key, so after
        // setBaseUrl(null) this returns "en" again.
        return getPrefs().getString("KEY_LANGUAGE_CODE", "en") ?: "en"
    }

    override fun setGenerateCount(value: Int) {
        getPrefs().edit { putInt("KEY_CURRENT_TIME_GEN_FITTING", value) }
    }

    override fun isAnalyticsEnabled(): Boolean {
        // Defaults to true until setAnalyticsEnabled stores a value; isDebugMode, isLoggingEnabled
        // and isPremium also default to true.
        return getPrefs().getBoolean("show_fitting_slp_a_native", true)
    }

    override fun setDebugMode(value: Boolean) {
        getPrefs().edit { putBoolean("show_fitting_slp_a_native_high", value) }
    }


    override fun getApiKey(): String {
        return getPrefs().getString("service_api_key", "") ?: ""
    }

    override fun markTutorialSeen() {
        getPrefs().edit { putBoolean("KEY_SHOW_TUTORIAL", true) }
    }

    override fun isSetupDone(): Boolean {
        // Reads the key that markTutorialSeen sets, so this is false until that call; nothing here
        // ever writes false back.
        return getPrefs().getBoolean("KEY_SHOW_TUTORIAL", false)
    }

    override fun setPremium(value: Boolean) {
        getPrefs().edit { putBoolean("show_fitting_gen_o_reward_high", value) }
    }




    override fun getUserId(): String {
        return getPrefs().getString("KET_LAST_DAY_USING_APP", "") ?: ""
    }

    override fun setMaxGenerateCount(value: Int) {
        getPrefs().edit { putInt("fitting_gen_free_times", value) }
    }

    /**
     * Reads the counter and writes count + 1 in a separate edit, so 0 becomes 1 on the first call;
     * the stored time is in epoch milliseconds.
     */
    override fun reset() {
        getPrefs().getInt("fitting_generation_time", 0).let { count ->
            getPrefs().edit { putInt("fitting_generation_time", count + 1) }
        }

        System.currentTimeMillis().apply {
            getPrefs().edit { putLong("last_time_gen_fitting", this@apply) }
        }
    }

    override fun isDebugMode(): Boolean {
        return getPrefs().getBoolean("show_fitting_slp_a_native_high", true)
    }

    override fun setTimeoutMillis(value: Int) {
        getPrefs().edit { putInt("max_fitting_generation_free_time", value) }
    }

    override fun setApiKey(value: String) {
        getPrefs().edit { putString("service_api_key", value) }
    }


    override fun getMaxGenerateCount(): Int {
        // Falls back to 1 when setMaxGenerateCount has never run, while getMaxFailCount below
        // falls back to 0.
        return getPrefs().getInt("fitting_gen_free_times", 1)
    }

    override fun setBaseUrl(s: String?) {
        getPrefs().edit { putString("KEY_LANGUAGE_CODE", s) }
    }

    override fun isLoggingEnabled(): Boolean {
        return getPrefs().getBoolean("show_fitting_gen_o_reward", true)
    }

    override fun getGenerateCount(): Int {
        return getPrefs().getInt("KEY_CURRENT_TIME_GEN_FITTING", 0)

    }

    override fun setLoggingEnabled(value: Boolean) {
        getPrefs().edit { putBoolean("show_fitting_gen_o_reward", value) }
    }

    override fun setMaxFailCount(value: Int) {
        getPrefs().edit { putInt("fitting_gen_failed_times", value) }
    }

    override fun setAnalyticsEnabled(value: Boolean) {
        getPrefs().edit { putBoolean("show_fitting_slp_a_native", value) }
    }

    override fun isPremium(): Boolean {
        return getPrefs().getBoolean("show_fitting_gen_o_reward_high", true)
    }

    override fun setUserId(value: String) {
        getPrefs().edit { putString("KET_LAST_DAY_USING_APP", value) }
    }

    override fun getMaxFailCount(): Int {
        return getPrefs().getInt("fitting_gen_failed_times", 0)

    }


}
