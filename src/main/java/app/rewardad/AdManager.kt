package app.rewardad

import android.app.Activity
import ads.model.RewardedAdHolder
import kotlin.jvm.internal.Ref

/**
 * Rewarded ads of the AI tools, one per (placement, variant) pair of ad unit ids: the placement
 * unit is tried first, the variant unit when it fails. A tool's action runs after its ad closes,
 * or at once when no ad is loaded.
 */
class AdManager private constructor() {
    enum class LoadState { LOADING, FINISHED }

    val loadedRewardAds = HashMap<Pair<String, String>, RewardedAdHolder?>()
    val loadStates = HashMap<Pair<String, String>, LoadState>()

    fun loadRewardAd(activity: Activity, placement: String, variant: String) {
        val key = Pair(placement, variant)
        if (loadedRewardAds[key] != null || loadStates[key] == LoadState.LOADING) return
        loadStates[key] = LoadState.LOADING
        val adHolder = Ref.ObjectRef<RewardedAdHolder>()
        adHolder.element = ads.AdManager.getInstance()
            .loadRewardAd(activity, placement, RewardLoadRetryCallback(activity, this, placement, variant, adHolder))
    }

    fun showRewardAd(activity: Activity, placement: String, variant: String, onFinished: () -> Unit = {}) {
        val ad = loadedRewardAds[Pair(placement, variant)]
        if (ad == null || !ad.isReady()) {
            onFinished()
            loadRewardAd(activity, placement, variant)
            return
        }
        ads.AdManager.getInstance().show(
            activity, ad,
            RewardShowCallback(activity, ad, RewardShowAction(this, placement, variant, onFinished, activity))
        )
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
