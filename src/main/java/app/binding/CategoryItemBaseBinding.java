/*
 * Base binding for the pager_banner layout, keeping an image, the layout that holds the try-now
 * text, and three text views as final fields. A concrete subclass such as CategoryItemBinding2
 * maps the views and passes them to the constructor. The static inflate methods build the binding
 * through data binding's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE = 0;
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final LinearLayout tryNowLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView tryNowText;

    public CategoryItemBaseBinding(Object obj, View view, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.categoryImage = imageView;
        this.tryNowLayout = linearLayout;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.tryNowText = textView3;
    }

    @NonNull
    public static CategoryItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.pager_banner and casts the binding that data binding creates to this
        // type. When root is null and attachToRoot is false, the new view is left without a
        // parent.
        return ViewDataBinding.<CategoryItemBaseBinding>inflateInternal(inflater, R.layout.pager_banner, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
