/*
 * Wraps a banner's platform view, either an AdMob AdView with its banner type or an AppLovin
 * MaxAdView, behind one type exposing the view and ad unit id.
 */
package com.ads.control.helper.banner.params

import android.view.View
import ads.format.BannerType
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView

 /**
  * Each subclass passes its adView up, so view and adView hold the same object.
  */
 sealed class BannerView(val view: View) {
    abstract val adUnitId: String

    abstract val adView: View

    data class AdmobBanner(
        override val adView: AdView,
        override val adUnitId: String,
        val bannerType: BannerType,
    ) : BannerView(adView) {
        override fun toString(): String {
            return "Admob(adView=$adView, adUnitId=$adUnitId, bannerType=$bannerType)"
        }
    }

    data class MaxBanner(
        override val adView: MaxAdView,
        override val adUnitId: String,
    ) : BannerView(adView) {
        override fun toString(): String {
            return "Max(adView=$adView, adUnitId=$adUnitId)"
        }
    }
}
