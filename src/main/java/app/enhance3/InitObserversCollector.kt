/*
 * Forwards each received image path to the loading activity's view model, which starts an
 * enhancement using the activity as context.
 */
package app.enhance3

import com.elrino.glorci.ui.screen.enhance.generating.EnhanceLoadingActivity

internal class InitObserversCollector(private val activity: EnhanceLoadingActivity) : suspend (String?) -> Unit {
    override suspend fun invoke(imagePath: String?) {
        activity.viewModel.enhanceImage(imagePath, activity)
    }
}
