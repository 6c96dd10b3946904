/*
 * Counts resumes and, on later resumes, requests the banner again with an ImpressionEvent once a
 * result exists, ads are enabled and allowed, a request is pending and the helper is already
 * marked resumed.
 */
package ads.banner

import androidx.lifecycle.Lifecycle
import com.ads.control.helper.banner.params.BannerEvent

class BannerResumeJob(private val helper: BannerAdHelper) {

    fun onEvent(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            helper.loadCount.incrementAndGet()
            helper.log("Resume repeat ${helper.loadCount} times")

            if (!helper.requestPending.get()) {
                helper.logRequest("Request when resume")
            }
        }

        // The first ON_RESUME brings loadCount to 1 and skips this; the second makes it 2 and may
        // request.
        if (event == Lifecycle.Event.ON_RESUME && helper.loadCount.get() > 1) {
            val readyForResume = helper.bannerResult != null
                    && helper.isAdsEnabled
                    && helper.canShowAds()
                    && helper.requestPending.get()
                    && helper.isResumed.get()
            if (readyForResume) {
                helper.log("requestAds on resume")
                helper.requestAds(BannerEvent.ImpressionEvent)
            }
        }

        if (!helper.isResumed.get()) {
            helper.isResumed.set(true)
        }
    }

}
