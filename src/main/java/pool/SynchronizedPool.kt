/*
 * Serializes release and acquire on one private lock so a release's duplicate check and insert
 * stay atomic.
 */
package pool

class SynchronizedPool<T : Any> (maxPoolSize:Int) : SimplePool<T>(maxPoolSize) {

    private val lock : Any = Any()

    override fun release(instance: T)  = synchronized(lock){
        super.release(instance)

    }
    override fun acquire() = synchronized(lock) {
        super.acquire()
    }
}
