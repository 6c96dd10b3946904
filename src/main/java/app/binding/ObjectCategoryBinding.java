/*
 * Abstract data-binding base for the layout_home_category layout, holding a start button text, a
 * category RecyclerView and a category name text. The static inflate methods build it without
 * naming the Impl class: ViewDataBinding.inflateInternal inflates that layout with the default
 * component and returns the binding it produces.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.glorci.aiart.artgenerator.photoeditor.R;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ObjectCategoryBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView startButton;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final TextView categoryName;

    static {
        DEFAULT_VALUE = 0;
    }

    public ObjectCategoryBinding(Object _bindingComponent, View _root, TextView btnStartRemoveObj, RecyclerView rvCategory, TextView txtCateName) {
        super(_bindingComponent, _root, 0);
        this.startButton = btnStartRemoveObj;
        this.categoryList = rvCategory;
        this.categoryName = txtCateName;
    }

    @NonNull
    public static ObjectCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<ObjectCategoryBinding>inflateInternal(inflater, R.layout.layout_home_category, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ObjectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }
}
