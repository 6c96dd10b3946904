/*
 * Concrete binding that extends the LoadingBaseBinding in the app.databinding package, not the one
 * in this package, and keeps no view fields. The id map puts the lottie view in slot 1 and the
 * loading text in slot 2, and the public constructor maps three slots. The private constructor
 * uses only the root. Pending state is one dirty flag: -1 at creation, 1 after invalidateAll() and
 * 0 after executeBindings().
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;


public final class LottieLoadingBinding extends app.databinding.LoadingBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.lottieAnimationView, 1);
        sViewsWithIds.put(R.id.tvLoading, 2);
    }

    public LottieLoadingBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private LottieLoadingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes (component, view, 0) to the app.databinding superclass, so the mapped views in
        // slots 1 and 2 reach no field.
        super(dataBindingComponent, view, 0);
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
            // Marks pending work under the lock, then calls requestRebind() outside it.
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
