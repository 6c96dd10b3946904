/*
 * Generic one-way conversion that may throw IOException; the in and out variance lets a converter
 * with broader input or narrower output substitute.
 */
package app.network2

import java.io.IOException

interface Converter2<in In, out Out> {
    @Throws(IOException::class)
    fun convert(input: In): Out
}
