package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import e2.d_2;

public abstract class ImagePairBaseBinding extends d_2 {
    public final static int defaultId = 0;
    @NonNull
    public final ImageView checkedImage;
    @NonNull
    public final ImageView thumbnailImage;

    /**
     * Both parameters are ImageView, so passing them in the wrong order compiles and runs without
     * error.
     */
    public ImagePairBaseBinding(Object _bindingComponent, View _root, ImageView checkedImage, ImageView thumbnailImage) {
        super(_root, 0, _bindingComponent);

        this.checkedImage = checkedImage;
        this.thumbnailImage = thumbnailImage;
    }
}
