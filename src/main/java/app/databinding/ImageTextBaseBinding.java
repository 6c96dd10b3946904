package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import e2.d_2;

public abstract class ImageTextBaseBinding extends d_2 {
    public final static int defaultId = 0;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView;

    /**
     * imageView comes before textView here, the reverse of the field declarations.
     */
    public ImageTextBaseBinding(Object _bindingComponent, View _root, ImageView imageView, TextView textView) {
        super(_root, 0, _bindingComponent);

        this.imageView = imageView;
        this.textView = textView;
    }
}
