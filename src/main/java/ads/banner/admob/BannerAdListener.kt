/*
 * Turns AdMob AdListener events for one banner load into calls on the shared callback registry and
 * into a result for the waiting continuation. A failed load resumes it with FailToLoad. A
 * successful load logs the load, attaches a paid-event listener and resumes it with BannerLoaded,
 * which carries the view, the load time and the registry. loadCallback must be a
 * BannerContinuation, because both paths cast it.
 */
package ads.banner.admob

import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import ads.AdEventLogger
import ads.ResumeUtils
import ads.appopen.AppOpenManager
import ads.appopen.RewardedAdManager
import ads.banner2.BannerAdapter
import ads.banner2.BannerContinuation
import ads.tracker.AdCallbackRegistry
import ads.model.AdErrorInfo
import adformat.AdFormat
import revenue.PaidEventListener

internal class BannerAdListener(
	private val eventSink: AdCallbackRegistry,
	private val loadCallback: BannerAdapter.PopulateListener,
	private val request: AdmobBanner.AdmobRequest,
	private val adView: AdView,
	private val startTimeMillis: Long,
) : AdListener() {

	override fun onAdClicked() {
		super.onAdClicked()
		
		// When the rewarded manager has resumeOnAdClick set, a click flags the app-open manager to
		// skip one resume.
		if (RewardedAdManager.getInstance().resumeOnAdClick) {
			AppOpenManager.getInstance().resumeDisabledOnce = true
		}
		request.adUnitId.let { adUnitId ->
			AdEventLogger.logClick(request.activity, adUnitId)
			eventSink.forEachCallback { it.onAdOpened() }
		}
	}

	override fun onAdClosed() {
		super.onAdClosed()
		eventSink.forEachCallback { it.onAdClosed() }
	}

	override fun onAdFailedToLoad(loadAdError: LoadAdError) {
		super.onAdFailedToLoad(loadAdError)
		
		eventSink.forEachCallback { it.onAdLoadFailed(AdErrorInfo(loadAdError)) }

		val loadFailed = BannerResult.FailToLoad(AdErrorInfo(loadAdError), request.adUnitId)
		ResumeUtils.resumeSafely(loadFailed, (loadCallback as BannerContinuation).continuation)
	}

	override fun onAdImpression() {
		super.onAdImpression()
		// Each impression is forwarded to every registered callback as onAdClicked2.
		eventSink.forEachCallback { it.onAdClicked2() }
	}

	override fun onAdLoaded() {
		super.onAdLoaded()

		val adUnitId = request.adUnitId
		AdEventLogger.logLoaded(request.activity, adUnitId, AdFormat.BANNER, adView.responseInfo)
		adView.setOnPaidEventListener(PaidEventListener(request.activity, adUnitId, AdFormat.BANNER, adView.responseInfo))
		
		eventSink.forEachCallback { it.onAdImpression2() }

		// Milliseconds since requestAd started. For example, a start at 1000 and a load at 1450
		// give 450.
		val timeElapsed = System.currentTimeMillis() - startTimeMillis

		BannerResult.BannerLoaded(
			timeElapsed,
			BannerView.AdmobBanner(adView, adUnitId, request.bannerType), eventSink
		).run {
			val continuation = (loadCallback as BannerContinuation).continuation
			ResumeUtils.resumeSafely(this, continuation)
		}
	}
}
