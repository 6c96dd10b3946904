package app.evvovex

import app.dispatch.RunnableDispatcher
import com.elrino.glorci.ui.screen.expand.generating.ExpandGeneratingActivity
import java.io.File

class ShowGeneratedFileAction(private val activity: ExpandGeneratingActivity) : Function1<File, Unit> {
    override fun invoke(generatedFile: File) {
        // Posts to the UI thread because the file may arrive from a background thread.
        activity.runOnUiThread(RunnableDispatcher(9, activity, generatedFile))
    }
}
