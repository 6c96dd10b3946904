/*
 * Holds up to a fixed count of reusable objects in an array stack: release pushes, acquire pops
 * the latest.
 */
package pool

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private var size: Int = 0

    private val elements: Array<T?>

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        elements = arrayOfNulls<Any?>(maxPoolSize) as Array<T?>
    }

    override fun release(instance: T): Boolean {
        // Rejects the same object twice by identity; equal but distinct objects pass.
        for (i in 0 until  size) {
            if (elements[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            size--
            val bind = elements[size]
            // Clearing the slot stops the pool from keeping a reference to handed-out objects.
            elements[size] = null
            return bind
        }
        return null
    }

}
