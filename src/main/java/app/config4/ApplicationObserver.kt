/*
 * Each time the process resumes, asks the server for its time stamp on the IO dispatcher and
 * stores a clock offset globally.
 */
package app.config4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.service.ServiceHub
import config.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplicationObserver(
    private val applicationScope: CoroutineScope,
    private val aiServiceRepository: ServiceHub,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        applicationScope.launch(Dispatchers.IO) {
            // Only a successful result updates the offset, and a failure keeps the previous value.
            // For example, server 1,000,500 against local 1,000,000 stores 500.
            aiServiceRepository.getTimeStampFromServer().onSuccess { timeStamp ->
                // Offset between the server time stamp and the local clock
                AppGlobals.startTime = timeStamp - System.currentTimeMillis()
            }
        }
    }
}
