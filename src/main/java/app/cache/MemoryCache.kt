/*
 * A mutable string-keyed map of preloaded entries, plus a volatile slot for one shared instance.
 */
package app.cache

import java.util.HashMap

internal class MemoryCache {
    val entries = HashMap<String, PreloadEntry>()

    companion object {
        @Volatile private var instance: MemoryCache? = null
    }
}
