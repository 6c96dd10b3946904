/*
 * A closed range of Ints whose equality and hash depend only on first and last, whatever the step,
 * and every empty range equals every other.
 */
package ranges

public class IntRange
public constructor(start: Int, end: Int, step: Int)
    : IntProgression(start, end, step) {
    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            if (this.isEmpty() && other.isEmpty()) {
                return true
            } else if (this.first != other.first || this.last != other.last) {
                return false
            }
            return true
        } else {
            return false
        }
    }
    companion object {
        val EMPTY: IntRange = IntRange(1, 0, 1)
    }

    // All empty ranges hash to -1. For example, 2..4 hashes to 31*2+4 = 66.
    override fun hashCode(): Int = if (this.isEmpty()) -1 else 31 * this.first + this.last

    // The range is empty when first is greater than last, for example 1..0, which is EMPTY.
    override fun isEmpty(): Boolean = this.first > this.last

    override fun toString(): String = "" + this.first + ".." + this.last
}
