package eraseedit

import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity

/** Runs after the rewarded ad: the download goes on. */
class RewardEarnedAction(private val activity: EraseEditActivity) : () -> Unit {
    override fun invoke() {
        activity.exportResultImage()
    }
}
