/*
 * A sealed result holding one value as either Left or Right; each case prints its name and value,
 * so Left(5) prints as Either.Left(5).
 */
package app.result

sealed class Either<out A, out B> {
    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        override fun toString(): String = "Either.Left($value)"

        companion object {
            private val unit: Either<Unit, Nothing> = Left(Unit)
        }
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        override fun toString(): String = "Either.Right($value)"

        companion object {
            private val unit: Either<Nothing, Unit> = Right(Unit)
        }
    }

    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left -> "Either.Left($value)"
    }
}
