// Stand-in for the Google Mobile Ads SDK (not served by any registry): the media of a native ad (a plain solid-colour image here).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    Drawable getMainImage();

    boolean hasVideoContent();
}
