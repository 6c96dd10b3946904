package expand.result.callbacks

import androidx.activity.OnBackPressedCallback
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity

/** Routes the back press to the activity's exit handling. */
class BackPressCallback(
    private val activity: ExpandResultActivity,
) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so every back press goes to onExitRequested instead of the
     * default handling.
     */
    override fun handleOnBackPressed() {
        activity.onExitRequested()
    }
}
