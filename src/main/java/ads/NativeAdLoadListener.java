/*
 * Converts AdMob native-ad callbacks into the app's ApNativeAd model and forwards them to an
 * AdCallbackForwarder. Open and click are relayed as they are, and load and show errors are
 * wrapped in AdErrorInfo. A loaded NativeAd is wrapped with the adType and tag fixed at
 * construction.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.event.AdEventCallback;
import ads.model.AdErrorInfo;
import ads.model.AdState;
import ads.model.ApNativeAd;
import ads.tracker.AdCallbackForwarder;

public final class NativeAdLoadListener extends AdEventCallback {
    public final AdCallback listener;
    public final int adType;
    public final String tag;

    public NativeAdLoadListener(AdCallbackForwarder callbackForwarder, int adType, String tag) {
        this.listener = callbackForwarder;
        this.adType = adType;
        this.tag = tag;
    }

    @Override
    public final void onAdOpened() {
        listener.onAdOpened();
    }

    @Override
    public final void onAdLoadFailed(@Nullable LoadAdError adError) {
        AdErrorInfo adErrorInfo = new AdErrorInfo(adError);
        listener.onAdLoadFailed(adErrorInfo);
    }

    @Override
    public final void onAdShowFailed(@Nullable AdError adError) {
        AdErrorInfo adErrorInfo = new AdErrorInfo(adError);
        listener.onAdShowFailed(adErrorInfo);
    }

    @Override
    public final void onAdClicked2() {
        listener.onAdClicked2();
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        ApNativeAd apNativeAd = new ApNativeAd(1);
        apNativeAd.adType = adType;
        // Only the AdMob nativeAd is set here. This method leaves the MAX view and MaxAd fields of
        // the new ApNativeAd untouched, then marks it AD_LOADED.
        apNativeAd.nativeAd = nativeAd;
        apNativeAd.tag = tag;
        apNativeAd.adState = AdState.AD_LOADED;
        listener.onNativeAdLoaded(apNativeAd);
    }
}
