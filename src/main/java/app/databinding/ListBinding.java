/*
 * Binds a layout whose root is a RecyclerView and which has no ids to map and no variables to set.
 * The view constructor casts the root, keys the binding onto it and asks for a first rebind.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.glorci.aiart.artgenerator.photoeditor.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding extends ListBaseBinding {

    /**
     * Defaults to 0; only the view constructor sets it to -1, before invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // True while bindings are pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // Marks everything dirty and asks for a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Forwards the view only; the flags stay 0 and no rebind is requested.
     */
    public ListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, recyclerView);
    }

    public ListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The root view of vsl_fitting_item_category is the RecyclerView itself.
        this(bindingComponent, root, (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        mDirtyFlags = -1L;
        // recyclerView is the root here, so this clears the root's plain tag before the keyed tag
        // is set below.
        recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
