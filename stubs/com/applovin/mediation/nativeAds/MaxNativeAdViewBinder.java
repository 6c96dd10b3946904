// Stand-in for the AppLovin MAX SDK (not served by any registry): the layout and view ids a native ad is rendered into.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    final int layoutId;
    final int titleTextViewId;
    final int bodyTextViewId;
    final int advertiserTextViewId;
    final int iconImageViewId;
    final int mediaContentViewGroupId;
    /**
     * Stored but never read by rendering here, so no ad-options view is placed, unlike the SDK,
     * which puts the ad's options view in this group.
     */
    final int optionsContentViewGroupId;
    final int callToActionButtonId;

    private MaxNativeAdViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleTextViewId = b.titleTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        advertiserTextViewId = b.advertiserTextViewId;
        iconImageViewId = b.iconImageViewId;
        mediaContentViewGroupId = b.mediaContentViewGroupId;
        optionsContentViewGroupId = b.optionsContentViewGroupId;
        callToActionButtonId = b.callToActionButtonId;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int advertiserTextViewId;
        private int iconImageViewId;
        private int mediaContentViewGroupId;
        private int optionsContentViewGroupId;
        private int callToActionButtonId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }
        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }
        public Builder setAdvertiserTextViewId(int id) { advertiserTextViewId = id; return this; }
        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }
        public Builder setMediaContentViewGroupId(int id) { mediaContentViewGroupId = id; return this; }
        public Builder setOptionsContentViewGroupId(int id) { optionsContentViewGroupId = id; return this; }
        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
