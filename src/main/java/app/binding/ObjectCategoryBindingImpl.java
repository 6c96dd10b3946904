/*
 * Concrete binding for the home category layout. mapBindings collects four slots, and the
 * constructor casts them into ObjectCategoryBinding's fields, registers the instance on the root
 * and calls invalidateAll to schedule a first pass. With no variables or expressions, the pass
 * only clears mDirtyFlags, which all three state methods read or write under this object's lock.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ObjectCategoryBindingImpl extends ObjectCategoryBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 0 is the root ConstraintLayout; these IDs fill slots 1 to 3.
        VIEW_IDS.put(R.id.txtCateName, 1);
        VIEW_IDS.put(R.id.rvCategory, 2);
        VIEW_IDS.put(R.id.btnStartRemoveObj, 3);
    }

    /**
     * Starts nonzero, so hasPendingBindings() returns true until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1L;

    public ObjectCategoryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ObjectCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse of VIEW_IDS order: 3 to startButton, 2 to categoryList, 1 to
        // categoryName.
        super(bindingComponent, root, (TextView) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to run executeBindings on a later frame instead of immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
