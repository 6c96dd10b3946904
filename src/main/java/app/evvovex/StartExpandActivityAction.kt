package app.evvovex

import android.app.Activity
import com.elrino.glorci.ui.screen.expand.generating.ExpandGeneratingActivity

class StartExpandActivityAction(private val activity: ExpandGeneratingActivity) : Function0<Unit> {
    override fun invoke() {
        // Switches to the UI thread, since the caller may be off it. RESULT_OK tells the edit
        // screen that generation failed.
        activity.runOnUiThread {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
