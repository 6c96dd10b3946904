/*
 * Holds one private SharedPreferences file named after the package, reached through a process-wide
 * instance that must be assigned before getInstance is called.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPref(context: Context) {
    companion object {
        @Volatile
        @JvmField
        var instance: SharedPref? = null

        @JvmStatic
        fun getInstance(): SharedPref {
            // Throws IllegalStateException while instance is still null.
            return instance ?: throw IllegalStateException("SharedPref not initialized!")
        }
    }

    @JvmField
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("${context.packageName}_pref", Context.MODE_PRIVATE)
    /**
     * These three getters all return the same prefs object.
     */
    val sharePref: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs
    
    /**
     * Both reward flags read as true when their key has never been written.
     */
    fun show433Reward(): Boolean {
        return prefs.getBoolean("show_433_gen_o_reward", true)
    }
    
    fun show421Reward(): Boolean {
        return prefs.getBoolean("show_421_gen_o_reward", true)
    }
    
    fun setLanguageCode(languageCode: String?) {
        prefs.edit { putString("PREF_LANGUAGE_CODE", languageCode) }
    }
}
