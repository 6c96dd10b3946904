package crash

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing piece of code from crashing the app twice: an object (or class) that threw is
 * remembered, and callers skip it from then on.
 */
object CrashGuard {
    private val crashed: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isObjectCrashing(o: Any?): Boolean = o != null && o in crashed

    @JvmStatic
    fun handleThrowable(o: Any?, t: Throwable) {
        Log.e("CrashGuard", "disabled after a failure: $o", t)
        if (o != null) crashed.add(o)
    }
}
