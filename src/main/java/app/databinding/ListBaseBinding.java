/*
 * Abstract holder for a single RecyclerView. Its static inflate helpers build a binding from the
 * vsl_fitting_item_category layout through the library's default component.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final static int defaultId = 0;
    @NonNull
    public final RecyclerView recyclerView;

    public ListBaseBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);

        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; in that case there is no parent to attach to, and the binding still
        // holds the inflated view.
        return ViewDataBinding.<ListBaseBinding>inflateInternal(inflater, R.layout.vsl_fitting_item_category, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }
}
