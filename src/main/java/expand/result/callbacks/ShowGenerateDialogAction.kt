package expand.result.callbacks

import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity

/** Shows the dialog held lazily by the activity in `watermarkController`. */
class ShowGenerateDialogAction(
    private val activity: ExpandResultActivity,
) : () -> Unit {
    override fun invoke() {
        activity.watermarkController.value.show()
    }
}
