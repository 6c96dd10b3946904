/*
 * Abstract holder for one image view and one text view. Its static inflate helpers build a binding
 * from the vsl_fitting_item_style layout, using the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public final static int defaultId = 0;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView;

    public ImageTextBaseBinding(Object _bindingComponent, View _root, ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, 0);

        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ImageTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ImageTextBaseBinding>inflateInternal(inflater, R.layout.vsl_fitting_item_style, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated view is not attached to anything.
        return inflate(inflater, null, false);
    }
}
