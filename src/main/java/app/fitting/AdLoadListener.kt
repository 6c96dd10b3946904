/*
 * Callback for a secondary-id rewarded ad load that writes into the loader's map under
 * primaryId_secondaryId: a failed load clears the entry, and onAdImpression2 stores the holder's
 * ad, which must be non-null.
 */
package app.fitting

import ads.AdCallback
import ads.model.RewardedAdHolder as AdEntry
import ads.model.AdErrorInfo
import kotlin.jvm.internal.Ref

class AdLoadListener(
    private val loader: FittingAdLoader,
    private val primaryId: String,
    private val secondaryId: String,
    private val adHolder: Ref.ObjectRef<AdEntry?>
) : AdCallback() {
    override fun onAdLoadFailed(errorInfo: AdErrorInfo?) {
        loader.loadingAds[arrayOf(primaryId, secondaryId).joinToString("_")] = null
    }

    override fun onAdImpression2() {
        loader.loadingAds[arrayOf(primaryId, secondaryId).joinToString("_")] = adHolder.element!!
    }
}
