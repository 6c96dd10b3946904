/*
 * Reads process state through ProcessMonitor.checkProcessState, unless kind is 0 or CrashGuard
 * reports ProcessMonitor as crashing.
 */
package app.runtime

import android.app.ActivityManager
import monitor.ProcessMonitor
import crash.CrashGuard

class MemoryInfoRunnable(val kind: Int) : java.lang.Runnable {
    override fun run() {
        if (kind == 0) return
        if (CrashGuard.isCrashing(ProcessMonitor::class.java)) return
        try {
            ProcessMonitor.checkProcessState(com.facebook.e_2.a().getSystemService("activity") as ActivityManager)
        } catch (e: Exception) {
            // failures while reading the activity service are ignored
        } catch (e: Throwable) {
            // Exceptions are caught above, so only Errors and other non-Exception throwables reach
            // CrashGuard.
            CrashGuard.handleThrowable(ProcessMonitor::class.java, e)
        }
    }
}
