package app.prefs2

import defaults.DefaultValue

sealed class PreferenceKey(open val key: String?) {
    // Holds a double value, stored as a float.
    object EmptyKey : PreferenceKey(key = null)

    /**
     * key is always null, like EmptyKey.
     */
    object NullKey : PreferenceKey(key = null) {
        override val key: String?
            get() = null
    }

    open class BooleanKey(key: String, open val default: Boolean) : PreferenceKey(key = key)

    /** A boolean flag synced from remote config at load. */
    open class BooleanOnLoadKey(key: String, default: Boolean) : BooleanKey(key, default)

    /** value is the default model: given to the constructor or overridden by the key. */
    open class ModelKey<T : DefaultValue>(key: String, private val defaultModel: T? = null) : PreferenceKey(key = key) {
        open val value: T get() = checkNotNull(defaultModel) { "No default for $key" }
    }

    /** value is the default. */
    open class LongKey(key: String) : PreferenceKey(key = key) {
        open val value: Long = 0
    }

    /** value is the default. */
    open class StringKey(key: String) : PreferenceKey(key = key) {
        open val value: String = ""
    }
}
