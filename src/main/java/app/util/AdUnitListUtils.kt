package app.util

/** List helpers for ad unit id lists. */
object AdUnitListUtils {
    /** A list holding only [item]. */
    @JvmStatic
    fun <T> singletonListOf(item: T): List<T> = listOf(item)

    @JvmStatic
    fun <T> shuffleList(items: MutableList<T>): List<T> = items.shuffled()
}
