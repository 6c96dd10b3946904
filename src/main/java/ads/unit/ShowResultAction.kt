package ads.unit

import ads2.AdCallbacks
import ads2.AppOpenAdVariant
import ads2.AppOpenCallbacks
import runnables.ActivityRef

/**
 * Function object that shows a loaded app-open ad: AdMob ads get click, impression and next-action
 * callbacks, MAX ads also get the close callback, and any other variant does nothing.
 */
class ShowResultAction(
    private val result: AppOpenAdVariant,
    private val activity: ActivityRef,
    private val onAdClick: () -> Unit,
    private val onAdImpression: () -> Unit,
    private val onNextAction: () -> Unit,
    private val onAdClose: () -> Unit,
) : () -> Unit {
    override fun invoke() = when(val c1 = result) {
        is AppOpenAdVariant.AdmobAppOpen -> c1.show(activity, AppOpenCallbacks(onAdClick, onAdImpression, onNextAction))
        is AppOpenAdVariant.MaxAppOpen -> c1.show(
            activity,
            AdCallbacks(
                onAdClick,
                onAdImpression,
                onNextAction,
                onAdClose
            )
        )
        else -> Unit
    }
}
