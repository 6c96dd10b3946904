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

    open class ModelKey<T : DefaultValue>(key: String) : PreferenceKey(key = key) {
        /**
         * Must be set before syncRemoteValue needs its fallback, or reading it throws.
         */
        lateinit var value: T
    }

    open class LongKey(key: String) : PreferenceKey(key = key) {
        var default: Long = 0
    }

    open class StringKey(key: String) : PreferenceKey(key = key) {
        var default: String? = null
    }
}
