/*
 * On every resume, fetches the server time on the IO dispatcher and stores its difference from the
 * local clock.
 */
package app.resume

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.network.ServiceHolder
import app.time.ServerTime
import com.elrino.glorci.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppResumeObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        App.appScope.launch {
            // The local clock is read after the response arrives, so network delay is folded into
            // the offset. For example, server 10,000 and local 9,000 give an offset of 1,000.
            val timeServer = withContext(Dispatchers.IO) {
                ServiceHolder.api.getTimeServer()
            }
            // Difference between the server clock and the local clock
            ServerTime.offsetMillis = timeServer - System.currentTimeMillis()
        }
    }
}
