package app.util

/** A lazy value for the main thread only (no locking). */
fun <T> lazyFastUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
