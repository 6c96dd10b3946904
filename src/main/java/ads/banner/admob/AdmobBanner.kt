/*
 * Loads and shows AdMob banners. requestAd builds an AdView and an AdRequest from an AdmobRequest,
 * adds the collapsible extra when the banner type asks for it, picks a fixed or anchored adaptive
 * size, and starts the load. The result arrives later through BannerAdListener, which resumes the
 * given continuation. showBanner first clears an older AdView from the container for collapsible
 * AdMob banners, then hands the result to the base adapter.
 */
package ads.banner.admob

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.ads.control.helper.banner.params.BannerResult
import com.ads.control.helper.banner.params.BannerView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ads.AdEventLogger
import ads.banner2.BannerAdapter
import ads.banner2.BannerContinuation
import ads.tracker.AdCallbackForwarder
import ads.tracker.AdCallbackRegistry
import ads.format.BannerSize
import ads.format.BannerType
import adformat.AdFormat

/**
 * Admob implementation of a [BannerAdapter]
 */
object AdmobBanner : BannerAdapter<AdmobBanner.AdmobRequest>() {

	/**
	 * Everything one load needs: the activity that hosts the AdView and supplies display metrics,
	 * the unit id, the banner type and the requested size.
	 */
	data class AdmobRequest(
		val activity: Activity,
		val adUnitId: String,
		val bannerType: BannerType,
		val bannerSize: BannerSize
	) : BannerAdapter.BannerHost

	override fun requestAd(
		request: AdmobRequest,
		continuation: BannerContinuation,
		callback: AdCallbackForwarder
	) {
		val config = request as AdmobRequest
		val startLoadTime = System.currentTimeMillis()
		// A fresh registry for each request. The listener and the loaded result share it, so this
		// banner's events reach the callback registered here.
		val adEventSink = AdCallbackRegistry()
		callback.let {eventListener ->
			adEventSink.registerCallback(eventListener)
		}
		val adView = AdView(config.activity)
		val adUnitId = config.adUnitId
		adView.adUnitId = adUnitId
		val adRequestBuilder = AdRequest.Builder()
		config.bannerType.let { bannerType ->
			if (bannerType is BannerType.Collapsible) {
				// Collapsible banners get an AdMob network extra with the key collapsible, set to
				// top or bottom from the placement. Standard banners send no extras.
				Bundle().apply {
					putString(
						"collapsible",
						when (bannerType.placement) {
							BannerType.Collapsible.Placement.Top -> "top"
							BannerType.Collapsible.Placement.Bottom -> "bottom"
						}
					)
				}.also {
					adRequestBuilder.addNetworkExtrasBundle(
						AdMobAdapter::class.java,
						it
					)
				}
			}
		}
		val adRequest = adRequestBuilder.build()

		config.activity.run {
			val defaultDisplay = this.windowManager.defaultDisplay
			val outMetrics = DisplayMetrics()
			defaultDisplay.getMetrics(outMetrics)
			val density = outMetrics.density
			val widthPixels = outMetrics.widthPixels
			// Screen width in dp, truncated: 1080 px at density 2.75 gives 392.7, so 392.
			val adWidth = (widthPixels / density).toInt()

			config.bannerType.run {
				when (this) {
					is BannerType.Standard, is BannerType.Collapsible -> Unit
				}
			}.let {
				when (config.bannerSize) {
					BannerSize.ADAPTIVE -> null
					BannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
					BannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
					BannerSize.FULL_BANNER -> AdSize.FULL_BANNER
					BannerSize.LEADERBOARD -> AdSize.LEADERBOARD
				}
			}.let {
				// Only ADAPTIVE maps to null, which falls back to an anchored adaptive size for
				// the current orientation at adWidth.
				adView.setAdSize(it ?: AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
					this,
					adWidth
				))
				adView.adListener = BannerAdListener(
					adEventSink,
					continuation,
					config,
					adView,
					startLoadTime
				)
				AdEventLogger.logRequest(config.activity, adUnitId, AdFormat.BANNER)
				adView.loadAd(adRequest)
			}
		}
	}

	override fun showBanner(
		config: BannerAdapter.AdViewPopulateConfig,
		result: BannerResult.BannerLoaded
	) {
		val bannerData = result.bannerData
		// Only a collapsible AdMob result gets here. The first AdView child found in the container
		// is destroyed, hidden and removed, and the loop stops there.
		if(bannerData is BannerView.AdmobBanner && bannerData.bannerType is BannerType.Collapsible) {
			config.bannerViewGroup.let {
				for (i in 0 until it.childCount) {
					val view = it.getChildAt(i)
					if (view is AdView) {
						view.destroy()
						view.visibility = View.GONE
						it.removeView(view)
						break
					}
				}
			}
		}
		super.showBanner(config, result)
	}
}
