/*
 * A no-argument callback that starts the activity's image download.
 */
package enhance

import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity

internal class SaveResultReference(
    private val activity: EnhanceResultActivity
) : Function0<Unit> {
    override operator fun invoke() {
        activity.downloadImage()
    }
}
