/*
 * Concrete binding for the failure layout. The public constructor has mapBindings collect the tree
 * into five slots, then casts them into DetectFailBinding2's fields, registers itself on the root
 * and schedules a first pass. The pass only clears mDirtyFlags, because the layout declares no
 * variables or expressions. invalidateAll, hasPendingBindings and executeBindings share that flag
 * under the object's lock.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.glorci.aiart.artgenerator.photoeditor.R;

public final class DetectFailBindingImpl2 extends DetectFailBinding2 {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Maps each view ID to its slot in the array from mapBindings; slot 0 is the root
        // ConstraintLayout, which has no entry here.
        VIEW_IDS.put(R.id.imgDetectFail, 1);
        VIEW_IDS.put(R.id.viewShadow, 2);
        VIEW_IDS.put(R.id.tvDescription, 3);
        VIEW_IDS.put(R.id.btnRetry, 4);
    }

    /**
     * Starts nonzero, so hasPendingBindings() returns true until executeBindings() first clears it.
     */
    public long mDirtyFlags = -1L;

    public DetectFailBindingImpl2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DetectFailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 4 goes to retryButton, 1 to imageView, 3 to
        // descriptionText and 2 to shadowView.
        super(bindingComponent, root
                , (AppCompatButton) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
