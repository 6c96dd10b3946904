/*
 * Function object that clears the loader's map entry for the id pair, then runs the given finish
 * callback.
 */
package app.fitting

class LoadFinishedAction(
    private val loader: FittingAdLoader,
    private val primaryId: String,
    private val secondaryId: String,
    private val onFinished: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        loader.loadingAds[arrayOf(primaryId, secondaryId).joinToString("_")] = null
        onFinished()
    }
}
