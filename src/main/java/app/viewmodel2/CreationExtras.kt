/*
 * Typed key-value extras for view model creation; EmptyExtras answers null for every key and holds
 * no entries.
 */
package app.viewmodel2

sealed class CreationExtras {

    internal val extras = mutableMapOf<ExtrasKey<*>, Any?>()

    interface ExtrasKey<T>

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    internal object EmptyExtras : CreationExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
