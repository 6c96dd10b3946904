// Stand-in for the Google Mobile Ads SDK (not served by any registry): a native ad with placeholder headline, body, call to action, icon and media.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.StandIn;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final ResponseInfo responseInfo;
    private final Image icon = new Image(StandIn.drawable());
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;

    /** Made by AdLoader; adListener gets the impression and click events. */
    public NativeAd(String adUnitId, AdListener adListener) {
        // The SDK's NativeAd is abstract and only built by the SDK itself; here it is a plain
        // class built from an id and a listener.
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.responseInfo = StandIn.responseInfo(adUnitId);
    }

    /**
     * These getters return fixed text, while the SDK returns the served ad's assets and may give
     * null for an asset the ad lacks.
     */
    public String getHeadline() {
        return StandIn.HEADLINE;
    }

    public String getBody() {
        return StandIn.BODY;
    }

    public String getCallToAction() {
        return StandIn.CALL_TO_ACTION;
    }

    public String getAdvertiser() {
        return StandIn.ADVERTISER;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return new MediaContent() {
            @Override
            public float getAspectRatio() {
                return 16f / 9f;
            }

            @Override
            public Drawable getMainImage() {
                return StandIn.drawable();
            }

            @Override
            public boolean hasVideoContent() {
                return false;
            }
        };
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Impression (once), then a paid event of zero; NativeAdView.setNativeAd calls it. */
    public boolean recordImpression(Bundle bundle) {
        if (impressionRecorded) return false;
        impressionRecorded = true;
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.zero());
        return true;
    }

    public void performClick(Bundle bundle) {
        if (adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }

    /**
     * Empty here; the SDK's destroy releases the ad's resources.
     */
    public void destroy() {
    }

    @Override
    public String toString() {
        return "NativeAd(adUnitId=" + adUnitId + ")";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        /**
         * Always null in this stub, while the SDK's image normally carries the URI of the served
         * asset.
         */
        public Uri getUri() {
            return null;
        }

        public double getScale() {
            return 1.0;
        }
    }
}
