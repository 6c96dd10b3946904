/*
 * Concrete binding for the category item layout. A static map sends five view ids to slots 1 to 5,
 * the public constructor maps the inflated tree into a six-slot array, and the private constructor
 * hands those slots to the base fields. There are no variables, so executeBindings() only clears
 * the dirty flag that invalidateAll() sets. hasPendingBindings() reads that flag under the object
 * lock.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class CategoryItemBinding2 extends CategoryItemBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so the binding reports pending work from creation.
     * executeBindings(), hasPendingBindings() and invalidateAll() touch it under the object lock.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imgCategoryItem, 1);
        sViewsWithIds.put(R.id.txtSubTitle, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.llTryNow, 4);
        sViewsWithIds.put(R.id.txtTryNow, 5);
    }

    public CategoryItemBinding2(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Six slots are needed: index 0 for the root and 1 to 5 for the ids put in the map above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private CategoryItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true, and executeBindings() resets it to 0.
            this.mDirtyFlags = 1;
        }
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
