/*
 * Converts AppLovin MAX native-ad callbacks into the app's ApNativeAd model and forwards them to
 * an AdCallbackForwarder. Load errors become AdErrorInfo, and each loaded ad is wrapped with the
 * adType and tag fixed at construction.
 */
package ads;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ads.model.AdErrorInfo;
import ads.model.AdState;
import ads.model.ApNativeAd;
import ads.tracker.AdCallbackForwarder;
import ads3.AdLoadListener;

public final class MaxNativeAdLoadListener extends AdLoadListener {
    public final AdCallback listener;
    public final int adType;
    public final String tag;

    public MaxNativeAdLoadListener(AdCallbackForwarder callbackForwarder, int adType, String tag) {
        this.listener = callbackForwarder;
        this.adType = adType;
        this.tag = tag;
    }

    @Override
    public final void onAdClicked() {
        // A click is forwarded as onAdOpened, not as onAdClicked2.
        listener.onAdOpened();
    }

    @Override
    public final void onAdLoadFailed(@Nullable MaxError maxError) {
        AdErrorInfo adErrorInfo = new AdErrorInfo(maxError);
        listener.onAdLoadFailed(adErrorInfo);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        ApNativeAd apNativeAd = new ApNativeAd(1);
        apNativeAd.adType = adType;
        // The rendered MaxNativeAdView and its MaxAd go on the same wrapper, which is marked
        // AD_LOADED before delivery.
        apNativeAd.maxNativeAdView = maxNativeAdView;
        apNativeAd.maxAd = maxAd;
        apNativeAd.tag = tag;
        apNativeAd.adState = AdState.AD_LOADED;
        listener.onNativeAdLoaded(apNativeAd);
    }
}
