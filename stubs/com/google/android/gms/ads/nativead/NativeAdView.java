// Stand-in for the Google Mobile Ads SDK (not served by any registry): the container a native ad is bound into; setNativeAd fills the registered views and records the impression.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.internal.StandIn;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }

    public void setNativeAd(final NativeAd ad) {
        this.nativeAd = ad;
        if (ad == null) return;
        setText(headlineView, ad.getHeadline());
        setText(bodyView, ad.getBody());
        setText(callToActionView, ad.getCallToAction());
        setText(advertiserView, ad.getAdvertiser());
        if (iconView instanceof ImageView) ((ImageView) iconView).setImageDrawable(ad.getIcon().getDrawable());
        if (mediaView != null) mediaView.setMediaContent(ad.getMediaContent());
        // Only the call-to-action view reports clicks in this stub, while the SDK counts clicks on
        // all registered asset views.
        if (callToActionView != null) callToActionView.setOnClickListener(v -> ad.performClick(null));
        // The impression is posted as soon as the ad is bound, whatever the view's visibility,
        // whereas the SDK records it only once the ad view is actually on screen.
        StandIn.post(() -> {
            if (nativeAd == ad) ad.recordImpression(null);
        });
    }

    public void destroy() {
        nativeAd = null;
    }

    private static void setText(View view, CharSequence text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
