/*
 * Reads typed values from a SharedPreferences file named by the subclass and copies remote config
 * values into it. The key's subclass picks the getter, fallback and writer. application must be
 * assigned before any call, since every read and write opens preferences through it.
 */
package app.prefs2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class PreferenceStore(
) {
    private val cache: LruCache<Any, Any> = LruCache(Int.MAX_VALUE)
    lateinit var application: Application

    fun getString(key: PreferenceKey.StringKey): String {
        val prefs = getPreferences()
        // The StringKey's value doubles as the fallback when the key is absent.
        val defaultValue = key.value
        var string : String? =  prefs.getString(key.key, defaultValue)
        // A blank stored string counts as unset. Example: "  " with default "a" returns "a".
        if (string == null || string.isBlank()) {
            string = null
        }
        return string ?: defaultValue
    }

    fun getBoolean2(key: PreferenceKey.BooleanKey): Boolean {
        val prefs = getPreferences()
        return prefs.getBoolean(key.key, key.default)
    }

    /**
     * getBoolean and isEnabled both delegate to getBoolean2, so all three return the same stored
     * value or the key's default.
     */
    fun getBoolean(key: PreferenceKey.BooleanKey): Boolean = getBoolean2(key)

    fun isEnabled(key: PreferenceKey.BooleanKey): Boolean = getBoolean2(key)

    fun getPreferences(): SharedPreferences {
        return application.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
    }

    fun syncRemoteValue(remoteConfig: FirebaseRemoteConfig, keyType: PreferenceKey) {
        val key = keyType.key
        // If the lookup itself throws, getOrDefault(true) still lets the sync proceed; only an
        // empty remote string skips writing.
        if (
                runCatching { remoteConfig.getString(key).isNotEmpty() }
                        .getOrDefault(true)
        ) {
            // The inner apply is Kotlin's scope function on the editor; the trailing apply()
            // commits the edits asynchronously.
            getPreferences()
                    .edit().apply {
                        // Order matters: a BooleanOnLoadKey is a BooleanKey and takes this branch,
                        // and a key of no listed type opens and applies an empty edit.
                        if (keyType is PreferenceKey.BooleanKey) {
                            val value = runCatching { remoteConfig.getBoolean(key) }
                                    .getOrDefault(keyType.default)
                            putBoolean(key, value)
                        } else if (keyType is PreferenceKey.StringKey) {
                            val value = runCatching { remoteConfig.getString(key) }
                                    .getOrDefault(keyType.value)
                            putString(key, value)
                        } else if (keyType is PreferenceKey.EmptyKey) {
                            putFloat(
                                    key,
                                    runCatching { remoteConfig.getDouble(key) }.getOrDefault(0.0).toFloat(),
                            )
                        } else if (keyType is PreferenceKey.LongKey) {
                            val value = runCatching { remoteConfig.getLong(key) }
                                    .getOrDefault(keyType.value)
                            putLong(key, value)
                        } else if (keyType is PreferenceKey.NullKey) {
                            // This key has no fallback, so a failed lookup ends in a NullPointerException.
                            val value = runCatching { remoteConfig.getString(key) }
                                    .getOrElse { throw NullPointerException() }
                            putString(key, value)
                        } else if (keyType is PreferenceKey.ModelKey<*>) {
                            // If the lookup fails, the fallback casts the default model to
                            // LayoutVariant, so another model type throws ClassCastException and a
                            // missing default throws from value.
                            val value = runCatching { remoteConfig.getString(key) }
                                    .getOrElse { (keyType.value as LayoutVariant).label }
                            putString(key, value)
                        }
                    }.apply()
        }
    }

    abstract fun getPreferencesName(): String
}
