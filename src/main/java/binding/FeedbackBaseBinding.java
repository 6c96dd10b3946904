/*
 * Shared base for bindings that hold no variables: its only state is mDirtyFlags, which marks
 * whether a rebind is pending, and the constructor registers the binding on its root under
 * R.id.dataBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.glorci.aiart.artgenerator.photoeditor.R;

/** The feedback module's bindings: no variables, views found by id; the root keeps the binding. */
public abstract class FeedbackBaseBinding extends ViewDataBinding {
    /**
     * Starts at -1, which is non-zero, so a new binding reports pending bindings until
     * executeBindings first sets it to 0.
     */
    public long mDirtyFlags = -1L;

    protected FeedbackBaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirtyFlags != 0;
    }

    @Override
    public void invalidateAll() {
        mDirtyFlags = 1;
        requestRebind();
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
