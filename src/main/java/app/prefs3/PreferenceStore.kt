/*
 * Wraps one SharedPreferences file and a Gson instance for app settings, including the system
 * config stored as JSON. initPrefs must run before any other member, since the lateinit fields
 * throw until then.
 */
package app.prefs3

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.systemconfig.SystemConfig
import com.google.gson.Gson

abstract class PreferenceStore {

    lateinit var prefs: SharedPreferences
    lateinit var gson: Gson

    fun initPrefs(application: Application, prefsName: String?) {
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        gson = Gson()
    }

    /**
     * Writes false to the onboarding flag, unlike the LFO flag below, which is set to true.
     * apply() saves in the background.
     */
    fun markOnboardingDone() = prefs.edit().putBoolean("ARG_KEY_SHOW_ONBOARDING", false).apply()

    fun markLfoShown() = prefs.edit().putBoolean("ARG_KEY_SHOW_LFO", true).apply()

    fun setSelectedLanguage(value: String) =
        prefs.edit().putString("ARG_KEY_SELECTED_LANGUAGE", value).apply()

    fun getSelectedLanguage(): String = prefs.getString("ARG_KEY_SELECTED_LANGUAGE", "en") ?: "en"

    fun setSystemConfig(value: SystemConfig) =
        prefs.edit().putString("ARG_KEY_SYSTEM_CONFIG", gson.toJson(value)).apply()

    /**
     * A missing or empty entry yields a default SystemConfig() instead of parsing.
     */
    fun getSystemConfig(): SystemConfig {
        val systemConfig = prefs.getString("ARG_KEY_SYSTEM_CONFIG", "")
        return if (!systemConfig.isNullOrEmpty()) gson.fromJson(
            systemConfig,
            SystemConfig::class.java
        )!!
        else SystemConfig()
    }
}
