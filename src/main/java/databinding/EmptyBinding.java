/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout, with no variables.
 * pendingFlags is guarded by the binding's lock: it starts at -1, becomes 1 on invalidateAll along
 * with a rebind request, and becomes 0 after executeBindings. Any nonzero value counts as pending.
 */
package databinding;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class EmptyBinding extends EmptyBindingBase {

    /**
     * Starts at -1, so the binding reports pending work until executeBindings() clears it.
     */
    public long pendingFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }


    public EmptyBinding(@NonNull View _root, @Nullable DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);

        // No includes and no id map, so the one-slot array holds only the root at index 0.
        Object[] bindings = mapBindings(_bindingComponent, _root, 1, null, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, as none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
