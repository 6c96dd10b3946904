package ads;


import ads.model.AdErrorInfo;
import ads.model.AdHolder;
import ads.model.ApNativeAd;
import event.AdEvent;

/**
 * Base listener for every ad event. Every method is a no-op, so a subclass overrides only what it
 * needs, and any event it does not override is silently dropped. onAdLoaded may receive null,
 * which some callers treat as a failure. InterstitialShowListener calls onAdPreload straight after
 * onAdClosed. Errors reach onAdLoadFailed and onAdShowFailed wrapped in AdErrorInfo, even when the
 * source error is null.
 */
public class AdCallback {
    /**
     * Callback method to handle ad open events
     */
    public void onAdOpened() {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad close events
     */
    public void onAdClosed() {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad load failure events
     *
     * @param error Information about the error that occurred
     */
    public void onAdLoadFailed(AdErrorInfo error) {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad show failure events
     *
     * @param error Information about the error that occurred
     */
    public void onAdShowFailed(AdErrorInfo error) {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad click events
     */
    public void onAdClicked2() {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad impression events
     */
    public void onAdImpression2() {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad load completion events
     *
     * @param ad The AdHolder object representing the loaded ad
     */
    public void onAdLoaded(AdHolder ad) {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad reset events
     */
    public void onAdReset() {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle successful loading of native ads
     *
     * @param adContent The ApNativeAd object representing the native ad content
     */
    public void onNativeAdLoaded(ApNativeAd adContent) {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad preloading events
     */
    public void onAdPreload() {
        // Default implementation can be overridden by subclasses
    }

    /**
     * Callback method to handle ad event status changes
     *
     * @param event The AdEvent object representing the ad event
     */
    public void onAdEvent(AdEvent event) {
        // Default implementation can be overridden by subclasses
    }
}
