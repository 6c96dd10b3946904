/*
 * Abstract holder for a thumbnail in a RoundedCornerImageView, a title and a selection view. Its
 * static inflate helpers build a binding from the vsl_fitting_item_styles_fitting layout through
 * the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrino.fitting.widget.RoundedCornerImageView;

public abstract class OptionBaseBinding extends ViewDataBinding {
    public final static int defaultId = 0;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final View selectedView;
    @NonNull
    public final RoundedCornerImageView thumbnailImage;

    /**
     * The parameter order (thumbnail, title, selection) differs from the field order, and the
     * subclass must pass the views in this parameter order.
     */
    public OptionBaseBinding(Object _bindingComponent, View _root, RoundedCornerImageView thumbnailImage, AppCompatTextView titleView, View selectedView) {
        super(_bindingComponent, _root, 0);

        this.thumbnailImage = thumbnailImage;
        this.titleView = titleView;
        this.selectedView = selectedView;
    }

    @NonNull
    public static OptionBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the library's binding for it, attached
        // to root only when attachToRoot is true.
        return ViewDataBinding.<OptionBaseBinding>inflateInternal(inflater, R.layout.vsl_fitting_item_styles_fitting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OptionBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
