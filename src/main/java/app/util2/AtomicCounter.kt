package app.util2

import java.util.concurrent.atomic.AtomicInteger

/**
 * Open so subclasses share one thread-safe counter that starts at zero.
 */
open class AtomicCounter {
    val counter: AtomicInteger

    constructor() {
        counter = AtomicInteger()
    }

    // The argument is not used; the counter always starts at zero.
    constructor(initialValue: Int) {
        counter = AtomicInteger(0)
    }
}
