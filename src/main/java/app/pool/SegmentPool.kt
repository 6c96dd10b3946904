/*
 * Pools reusable segments in per-thread buckets: recycle pushes an unlinked segment, and take pops
 * one or makes a new one. Each swaps SHARED_EMPTY in to lock the bucket while it works.
 */
package app.pool

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    // Marks a bucket as taken while a thread works on it.
    val SHARED_EMPTY = Segment(ByteArray(0), 0, 0, shared = false, owner = false)
    private val bucketCount: Int
    private val hashBuckets: Array<AtomicReference<Segment?>>

    init {
        val exp = 2 * Runtime.getRuntime().availableProcessors() - 1
        // With 4 processors, 2*4-1 is 7, whose highest one bit is 4, so buckets are picked by
        // thread id masked to 0..3.
        bucketCount = Integer.highestOneBit(exp)
        hashBuckets = Array(bucketCount) { AtomicReference() }
    }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return
        val bucket = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val current = hashBuckets[bucket]
        val oldTop = current.getAndSet(SHARED_EMPTY)
        when {
            oldTop === SHARED_EMPTY -> {}
            (oldTop?.byteCount ?: 0) >= 65536 -> current.set(oldTop)
            else -> {
                segment.next = oldTop
                segment.pos = 0
                // The top node stores the total pooled bytes, so the 8th push reaches 65536 and
                // any later segment is dropped.
                segment.byteCount = (oldTop?.byteCount ?: 0) + 8192
                current.set(segment)
            }
        }
    }

    fun take(): Segment {
        val bucket = (Thread.currentThread().id and (bucketCount - 1).toLong()).toInt()
        val current = hashBuckets[bucket]
        val oldTop = current.getAndSet(SHARED_EMPTY)
        return when {
            oldTop === SHARED_EMPTY -> Segment()
            // An empty bucket must be unlocked by restoring null before a fresh segment is
            // returned.
            oldTop == null -> { current.set(null); Segment() }
            else -> { current.set(oldTop.next); oldTop.next = null; oldTop.byteCount = 0; oldTop }
        }
    }
}
