package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the object-category layout's three views. Each is set once in the constructor under a
 * shorter field name.
 */
public abstract class ObjectCategoryBinding extends e2.d_2 {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView startButton;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final TextView categoryName;

    static {
        // Assigned here rather than inline, so DEFAULT_VALUE is not a compile-time constant and
        // callers read it at run time.
        DEFAULT_VALUE = 0;
    }

    public ObjectCategoryBinding(Object _bindingComponent, View _root, TextView btnStartRemoveObj, RecyclerView rvCategory, TextView txtCateName) {
        super(_root, 0, _bindingComponent);
        this.startButton = btnStartRemoveObj;
        this.categoryList = rvCategory;
        this.categoryName = txtCateName;
    }
}
