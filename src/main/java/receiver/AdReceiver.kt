package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Runs its task each time the broadcast it is registered for arrives. */
class AdReceiver : BroadcastReceiver() {
    var task: Runnable? = null

    override fun onReceive(context: Context, intent: Intent) {
        task?.run()
    }
}
