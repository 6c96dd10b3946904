/*
 * Walks from start to last by step and yields last exactly once, so last must be reachable from
 * start in whole steps.
 */
package ranges

import kotlin.collections.IntIterator

internal class IntProgressionIterator(
    start: Int, last: Int, val step: Int
) : IntIterator() {
    val last: Int = last

    private var next: Int
    private var nextExists: Boolean

    init {
        if (step > 0) {
            nextExists = start <= last
        } else {
            nextExists = start >= last
        }
        // For an empty progression, next is set to last, so hasNext is false and nextInt throws.
        this.next = if (nextExists) start else last
    }

    override fun nextInt(): Int {
        val next = this.next
        // Iteration ends on a flag rather than by stepping past last, which avoids overflow. For
        // example, 1 to 5 by 2 yields 1, 3 and 5.
        if (next == last) {
            if (!nextExists) throw java.util.NoSuchElementException()
            nextExists = false
        } else {
            this.next = next + step
        }
        return next
    }

    override fun hasNext(): Boolean = nextExists
}
