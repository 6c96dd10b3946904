package success

import androidx.activity.OnBackPressedCallback
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity

/** Back from the save-success screen goes Home, and the screen leaves the back stack. */
class BackCallback(private val activity: SaveSuccessfullyActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        HomeActivity.start(activity, true)
        activity.finish()
    }
}
