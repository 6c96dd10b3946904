// Stand-in for the AppLovin MAX SDK (not served by any registry): the view a native ad renders into: inflates the binder's layout, filled with placeholder content on load.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.impl.mediation.StandIn;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder != null && binder.layoutId != 0) {
            LayoutInflater.from(context).inflate(binder.layoutId, this, true);
        }
    }

    /**
     * Fills bound views with fixed text and a grey icon and media image in place of a served ad's
     * assets.
     */
    void render() {
        if (binder == null) return;
        setText(binder.titleTextViewId, StandIn.TITLE);
        setText(binder.bodyTextViewId, StandIn.BODY);
        setText(binder.advertiserTextViewId, StandIn.ADVERTISER);
        setText(binder.callToActionButtonId, StandIn.CALL_TO_ACTION);
        View icon = find(binder.iconImageViewId);
        if (icon instanceof ImageView) ((ImageView) icon).setImageDrawable(new ColorDrawable(StandIn.COLOR));
        View media = find(binder.mediaContentViewGroupId);
        if (media instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) media;
            group.removeAllViews();
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(new ColorDrawable(StandIn.COLOR));
            group.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private View find(int id) {
        return id == 0 ? null : findViewById(id);
    }

    private void setText(int id, CharSequence text) {
        View view = find(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
