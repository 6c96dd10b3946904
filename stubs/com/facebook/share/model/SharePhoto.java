// Stand-in for the Facebook SDK (not served by any registry): one photo, by bitmap or by URI.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Keeps only a bitmap and an image URI, unlike the SDK's photo, which also carries a caption and a
 * user-generated flag.
 */
public final class SharePhoto {
    private final Bitmap bitmap;
    private final Uri imageUrl;

    private SharePhoto(Builder builder) {
        this.bitmap = builder.bitmap;
        this.imageUrl = builder.imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public static final class Builder {
        private Bitmap bitmap;
        private Uri imageUrl;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
