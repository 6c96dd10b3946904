package app.logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/** The app's log: each line goes to every tree (logcat by default) under the tree's tag. */
object Logger {
    /** A log destination; explicitTag is the tag of the next line written on this thread. */
    open class Tree {
        val explicitTag = ThreadLocal<String>()

        open fun log(priority: Int, message: String) {
            Log.println(priority, explicitTag.get() ?: "Logger", message)
            explicitTag.remove()
        }
    }

    val trees = CopyOnWriteArrayList<Tree>(listOf(Tree()))

    fun logDebug(message: String) = trees.forEach { it.log(Log.DEBUG, message) }

    fun error(message: String) = trees.forEach { it.log(Log.ERROR, message) }
}
