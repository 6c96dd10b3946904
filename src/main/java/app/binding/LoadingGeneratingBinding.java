/*
 * Binds a screen whose content is an included layout_loading_generating layout. The static include
 * table puts that layout in slot 1 under the root in slot 0. The public constructor maps the two
 * slots, and the private one stores the included binding and registers itself as its container.
 * invalidateAll() marks both this binding and the child, executeBindings() clears its own flag and
 * then runs the child's bindings, and hasPendingBindings() is true while either one has work.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class LoadingGeneratingBinding extends LoadingBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    /**
     * Starts at -1 so hasPendingBindings() reports pending work even before the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1;

    static {
        String[] strArr = {"layout_loading_generating"};
        int[] iArr = {R.layout.layout_loading_generating};
        // Registers the include under root slot 0 as parallel arrays: the layout name, target slot
        // 1 and the layout resource.
        sIncludes.setIncludes(0, strArr, new int[]{1}, iArr);
    }

    public LoadingGeneratingBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // No id map is passed, because the only views this binding reads are the root and the
        // include.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, null));
    }

    // Receives the views mapped from the inflated layout.
    private LoadingGeneratingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (FrameTextBinding) bindings[1]);
        ViewDataBinding includedBinding = this.loadingBinding;
        if (includedBinding != null) {
            // Makes this binding the included binding's container. loadingBinding is declared
            // NonNull, so the check only matters if the include slot came back null.
            setContainedBinding(includedBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated too, so it also reports pending work and its bindings actually
        // run in the executeBindingsOn() call that executeBindings() makes.
        this.loadingBinding.invalidateAll();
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
