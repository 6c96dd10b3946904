package expand.result.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Function reference to the activity's showAlertViewGenerateFailed. After a short
 * delay shows the inline failure message, dismisses the open dialog fragment and
 * hides the message again two seconds later.
 */
class ShowAlertGenerateFailedRef(
    private val activity: ExpandResultActivity,
) : () -> Unit {

    override fun invoke() {
        // Tied to the activity lifecycle: destroying the activity cancels the pending delays and
        // view updates.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            delay(1_000L)
            activity.binding.tvSubtitle.visibility = View.VISIBLE
            // Dismisses only while the fragment is added. adHelper may be null.
            if (activity.adHelper?.isAdded == true) {
                activity.adHelper?.dismiss()
            }
            // The message stays visible for two seconds, which ends three seconds after
            // invocation.
            delay(2_000L)
            activity.binding.tvSubtitle.visibility = View.GONE
        }
    }
}
