package ranges

/** Returns the smaller of two values. */
public inline fun minLong(a: Long, b: Long): Long = if (a <= b) a else b

/** Returns [r] clamped to the range from -4611686018427387903 to 4611686018427387903. */
public inline  fun clampLong(r: Long): Long = when {
    // Values at or between the bounds come back unchanged; Long.MIN_VALUE and Long.MAX_VALUE are
    // pulled in.
    r < -4611686018427387903L -> -4611686018427387903L
    r > 4611686018427387903L -> 4611686018427387903L
    else -> r
}

public infix fun IntRange.step(step: Int): IntProgression {
    val isPositive = step > 0
    // Zero is rejected too; the direction comes from the receiver, not from this argument.
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
    // A descending receiver gets the step negated, so the result keeps its direction.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to `this` value, then the returned range is empty.
 */
public infix fun Int.until(to: Int): IntRange {
    // At Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, and no value lies below it, so the
    // result is empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
