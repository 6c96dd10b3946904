/*
 * Abstract holder for two image views, checkedImage and thumbnailImage. The constructor stores
 * both views and tells the library there are 0 observable fields.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;


public abstract class ImagePairBaseBinding extends ViewDataBinding {
    public final static int defaultId = 0;
    @NonNull
    public final ImageView checkedImage;
    @NonNull
    public final ImageView thumbnailImage;

    public ImagePairBaseBinding(Object _bindingComponent, View _root, ImageView checkedImage, ImageView thumbnailImage) {
        super(_bindingComponent, _root, 0);

        this.checkedImage = checkedImage;
        this.thumbnailImage = thumbnailImage;
    }
}
