/*
 * Copies another extras' entries at construction, then reads its own map with an unchecked cast.
 */
package app.viewmodel2

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.EmptyExtras) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: ExtrasKey<T>): T? = extras[key] as T?
}
