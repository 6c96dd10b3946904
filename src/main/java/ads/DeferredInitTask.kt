/*
 * Submits one q_2 job for the application id to the e_2.d() executor when both the settings flag h
 * and o_2.h.a() hold. It does so at most once, guarded by the shared re.b.h flag. Throwables go to
 * jf.a_2.a with the class or object they came from.
 */
package ads

import com.facebook.e_2
import com.facebook.internal.v_2
import com.facebook.o_2
import app.dispatch.q_2

class DeferredInitTask(
    private val settings: Any?,
    private val appId: Any?,
) : t4.a_2.a_3, re.g_2.a_2 {

    override fun a() {
        // These casts sit outside the try, so a value of the wrong type throws to the caller
        // instead of being logged.
        val fetchedSettings = settings as v_2?
        val applicationId = appId as String?
        if (jf.a_2.b(re.b::class.java)) return

        try {
            // A null id throws here, and the outer catch only logs it.
            checkNotNull(applicationId)
            val eventsEnabled = fetchedSettings != null && fetchedSettings.h
            var setupEnabled = false
            if (!jf.a_2.b(o_2::class.java)) {
                try {
                    o_2.a.e()
                    setupEnabled = o_2.h.a()
                } catch (crash: Throwable) {
                    jf.a_2.a(o_2::class.java, crash)
                }
            }
            val shouldEnqueue = eventsEnabled && setupEnabled
            if (shouldEnqueue) {
                val manager = re.b.a
                if (!jf.a_2.b(manager)) {
                    try {
                        // Enqueue the task only once.
                        if (!re.b.h) {
                            // The flag is set before execute, so a failed submit is not retried.
                            re.b.h = true
                            e_2.d().execute(q_2(applicationId, 9))
                        }
                    } catch (crash: Throwable) {
                        jf.a_2.a(manager, crash)
                    }
                }
            }
        } catch (crash: Throwable) {
            jf.a_2.a(re.b::class.java, crash)
        }
    }
}
