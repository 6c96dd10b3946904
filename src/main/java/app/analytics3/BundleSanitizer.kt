/*
 * Removes each key in sensitiveKeys from a Bundle while enabled is true; CrashGuard skips the work
 * once this object is marked crashing and records any throwable.
 */
package app.analytics3

import android.os.Bundle
import crash.CrashGuard

object BundleSanitizer {
    var sensitiveKeys:HashSet<String> = hashSetOf()
    var enabled:Boolean = false

    @JvmStatic
    fun removeSensitiveParams(bundle:Bundle?) {
        if(CrashGuard.isObjectCrashing(BundleSanitizer::class.java)) return
        try {
            if(enabled && bundle != null) {
                // A key absent from the bundle is simply not removed.
                for(key in sensitiveKeys) {
                    bundle.remove(key)
                }
            }
        } catch(t:Throwable) {
            CrashGuard.handleThrowable(BundleSanitizer::class.java, t)
        }
    }
}
