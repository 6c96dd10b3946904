package app.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrino.glorci.ui.widget.ExpandView;
import com.glorci.aiart.artgenerator.photoeditor.R;

public final class ExpandPreviewBinding extends ExpandPreviewBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    static {
        // 7 slots: the root at 0, the included ratio layout at 1, and the mapped ids at 2 to 6,
        // matching the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        String[] strArr = {"layout_photo_expanded_preview_ratio"};
        int[] iArr = {R.layout.layout_photo_expanded_preview_ratio};
        sIncludes.setIncludes(0, strArr, new int[]{1}, iArr);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.vBody, 4);
        sViewsWithIds.put(R.id.vExpandPreview, 5);
        sViewsWithIds.put(R.id.tvGenerateFailed, 6);
    }

    public ExpandPreviewBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout.
    private ExpandPreviewBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 6 (failed text) comes before slot 3 (title) because the base constructor takes
        // failed text first. Both are TextViews, so a swap would still compile.
        super(dataBindingComponent, view, (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[4], (ExpandView) bindings[5], (RatioStartExpandBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding includedBinding = this.previewBinding;
        if (includedBinding != null) {
            // Makes this binding the included binding's container. previewBinding is declared
            // NonNull, so the check only matters if slot 1 was null.
            setContainedBinding(includedBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Clears its own flags under the lock, then runs the included binding's bindings outside it
        // (its executePendingBindings() would hand back to this binding and reschedule every frame).
        executeBindingsOn(this.previewBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts even when this binding's flags are 0.
        if (this.previewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1, and the include is marked too, so hasPendingBindings() stays true until both
            // are cleared.
            this.mDirtyFlags = 2;
        }
        this.previewBinding.invalidateAll();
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
