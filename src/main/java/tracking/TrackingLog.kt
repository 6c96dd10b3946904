package tracking

import androidx.lifecycle.MutableLiveData

/** The accumulated Adjust event log, for a tester screen to observe. */
object TrackingLog {
    @JvmField
    val events = MutableLiveData<String>()
}
