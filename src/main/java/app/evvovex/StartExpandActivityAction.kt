package app.evvovex

import app.dispatch.DeferredRunnable
import com.elrino.glorci.ui.screen.expand.generating.ExpandGeneratingActivity

class StartExpandActivityAction(private val activity: ExpandGeneratingActivity) : Function0<Unit> {
    override fun invoke() {
        // Switches to the UI thread, since the caller may be off it.
        activity.runOnUiThread(DeferredRunnable(activity, 7))
    }
}
