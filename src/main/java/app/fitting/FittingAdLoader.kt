/*
 * Loads rewarded ads for the fitting flow and tracks them in loadingAds, keyed by the primary and
 * secondary ids joined with an underscore. loadAd skips the pair when its entry is loading or
 * ready, or when reloadAd is false. Otherwise it writes a placeholder and loads either the
 * secondary id directly or the primary id with a fallback to the secondary. AdLoadListener,
 * LoadFinishedAction and the anonymous callback all write into this same map, so every writer must
 * build the key the same way.
 */
package app.fitting

import ads.AdCallback
import ads.AdManager
import ads.model.RewardedAdHolder as AdEntry
import ads.model.AdErrorInfo
import ads.model.AdState
import android.app.Activity
import app.config4.AppConfigHolder
import api.ApiConfig
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class FittingAdLoader(val fittingPref: ApiConfig) {
    val adConfig by lazy { AppConfigHolder.config.idAdsRewardConfig }
    /**
     * A null value and a missing key both count as free to load again.
     */
    val loadingAds = mutableMapOf<String, AdEntry?>()


    fun loadAd(
        activity: Activity,
        adPair: Pair<String, String>,
        forceReload: Boolean,
        reloadAd: Boolean,
    ) {
        val adKey = adPair.first
        val isLoading = loadingAds[arrayOf(adKey, adPair.second).joinToString("_")]?.state == AdState.AD_LOADING
        val isLoaded = loadingAds[arrayOf(adKey, adPair.second).joinToString("_")]?.isReady() ?: false
        // Example: with reloadAd true and no entry for the key, both checks are false and loading
        // proceeds; a ready or loading entry stops it.
        val canLoadAd = !isLoading && !isLoaded && reloadAd
        if (!canLoadAd)
            return
        // The placeholder is written before the asynchronous load, so the map holds an entry for
        // the key at once.
        loadingAds[arrayOf(adKey, adPair.second).joinToString("_")] = AdEntry(0)
        var adEntry: AdEntry? = null
        // Past the early return reloadAd is always true, so only forceReload picks the branch:
        // false loads the secondary id alone, and true tries the primary id first.
        if (!forceReload && reloadAd) {
            val adHolder = Ref.ObjectRef<AdEntry?>()
            adHolder.element = AdManager.getInstance().loadRewardAd(
                activity,
                adPair.second,
                AdLoadListener(this, adKey, adPair.second, adHolder))
            adEntry = adHolder.element
        }else{
            val activityRef = WeakReference(activity)
            adEntry = AdManager.getInstance().loadRewardAd(
                activity,
                adKey,
                object : AdCallback() {
                    // Retries with the secondary id when it is non-empty; if it is empty or the
                    // activity is gone, the key is cleared so a later call can load again.
                    override fun onAdLoadFailed(adError: AdErrorInfo?) {
                        // Fall back to the secondary ad id
                        if (adPair.second.isNotEmpty()) {
                            val activity = activityRef.get()
                            val adNew = if (activity != null) {
                                val adHolder = Ref.ObjectRef<AdEntry?>()
                                adHolder.element = AdManager.getInstance().loadRewardAd(
                                    activity,
                                    adPair.second,
                                    AdLoadListener(
                                        this@FittingAdLoader,
                                        adKey,
                                        adPair.second,
                                        adHolder
                                    )
                                )
                                adHolder.element
                            } else {
                                loadingAds[arrayOf(adKey, adPair.second).joinToString("_")] = null
                                null
                            }
                            // Replaces the captured adEntry with the fallback's entry, which is
                            // what onAdImpression2 of this callback then stores.
                            adEntry = adNew
                        } else {
                            loadingAds[arrayOf(adKey, adPair.second).joinToString("_")] = null
                        }
                    }

                    // adEntry holds what loadRewardAd returned, or the fallback's entry, and must
                    // be non-null here or this throws.
                    override fun onAdImpression2() {
                        loadingAds[arrayOf(adKey, adPair.second).joinToString("_")] =
                            adEntry!!
                    }
                }
            )
        }
    }

    /**
     * The priority id becomes primary and the default id secondary, each empty when the config is
     * absent; premium status feeds forceReload and the logging flag feeds reloadAd.
     */
    fun loadAdForActivity(activity: Activity) {
        loadAd(
            activity,
            Pair(
                adConfig?.rewardIdPriorityFittingGenerate ?: "",
                adConfig?.rewardIdDefaultFittingGenerate ?: ""
            ),
            fittingPref.isPremium(),
            fittingPref.isLoggingEnabled()
        )

    }
}
