/*
 * Represents a banner load outcome: BannerLoaded wraps the banner view, load time and callbacks,
 * while FailToLoad is also an Exception that can be thrown.
 */
package com.ads.control.helper.banner.params

import ads.model.AdErrorInfo
import ads.tracker.AdCallbackRegistry

sealed interface BannerResult {
    data class BannerLoaded(
        val timeLoaded: Long,
        val bannerData: BannerView,
        val callback: AdCallbackRegistry,
    ) : BannerResult {
        override fun toString(): String {

            // Only AdMob banners add their banner type to the text; Max banners add nothing.
            val type = if (bannerData is BannerView.AdmobBanner) {
                ",type:${bannerData.bannerType}"
            } else {
                ""
            }

            return "Loaded(adUnitId:${bannerData.adUnitId}, timeLoaded:${timeLoaded}ms $type"
        }
    }

    data class FailToLoad(
        val error: AdErrorInfo,
        val adUnitId: String,
    ) : BannerResult, Exception(error.message) {
        override fun toString(): String {
            return "FailToLoad(${error.message ?: "error"})"
        }
    }
}
