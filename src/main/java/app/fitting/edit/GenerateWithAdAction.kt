/*
 * Runs the supplied completion, showing a rewarded ad first when one is already loaded. It takes
 * the priority and default reward ids from the ad loader's config and joins them with an
 * underscore to find a cached ad. A ready ad is shown through AdManager with a retry callback.
 * Otherwise the load-finished action, which also holds the completion, runs at once.
 */
package app.fitting.edit

import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import java.lang.ref.WeakReference
import ads.AdManager
import app.fitting.AdRetryCallback
import app.fitting.FittingAdLoader
import app.fitting.LoadFinishedAction

class GenerateWithAdAction constructor(private val activity: VslEditFittingsActivity, private val onComplete: () -> Unit) : () -> Unit {
    override fun invoke() {
        activity.viewModel.run {
            val onComplete = CallbackWrapper(onComplete)

            val rewardUtils: FittingAdLoader = this.rewardUtils
            val config = rewardUtils.adConfig
            // Missing config yields empty ids, so the lookup key becomes "_".
            val rewardIdPriorityFittingGenerate = config?.rewardIdPriorityFittingGenerate ?: ""
            val rewardIdDefaultFittingGenerate = config?.rewardIdDefaultFittingGenerate ?: ""
            val idsKey: Pair<String, String> = Pair(
                rewardIdPriorityFittingGenerate,
                rewardIdDefaultFittingGenerate
            )

            // The premium and logging preferences are passed to the retry callback as its
            // return-on-fail and logging options.
            val isReturnOnFail = rewardUtils.fittingPref.isPremium()
            val isEnableLog = rewardUtils.fittingPref.isLoggingEnabled()

            val loadFinishedAction = LoadFinishedAction(
                rewardUtils,
                rewardIdPriorityFittingGenerate,
                rewardIdDefaultFittingGenerate,
                onComplete
            )
            val ads = rewardUtils.loadingAds[
                arrayOf(rewardIdPriorityFittingGenerate, rewardIdDefaultFittingGenerate).joinToString("_")
            ]

            // A missing ad and an ad that is not ready both take the else branch.
            if (ads?.isReady() == true) {
                AdManager.getInstance().show(
                    activity, ads,
                    AdRetryCallback(
                        loadFinishedAction,
                        isEnableLog,
                        WeakReference(activity),
                        rewardUtils,
                        idsKey,
                        isReturnOnFail
                    )
                )
            } else {
                loadFinishedAction.invoke()
            }
        }
    }
}
